/*
 * Shows the photos kept in the app's folder on external storage: a horizontal strip of thumbnails,
 * a large view of the selected photo, and the time it was taken, read back from its file name.
 * Photo records come from DbQueries and hold only a file name, which every display path joins to
 * the external storage root and the app_name string. The header's right button opens a bottom
 * sheet that either starts CameraActivity or picks a gallery image, which is copied into the app
 * folder under a millisecond-timestamp name and saved as a record. The delete button confirms in a
 * dialog, then removes the record, refreshes the views and deletes the file.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cocosw.bottomsheet.BottomSheet;
import com.vacify.android.app30dayplank.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Photos;
import vn.net.zalnenor.base.utility.EmailSender;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.view.HorizontalListView;
import vn.net.zalnenor.base.view.TouchImageView;

public class YourPhotosActivity extends BaseActivity {

    @Bind(R.id.lblTitle)
    TextView titleView;

    @Bind(R.id.listPhotos)
    HorizontalListView photoList;

    @Bind(R.id.imgYourPhoto)
    TouchImageView mainImage;

    @Bind(R.id.llPhotos)
    LinearLayout photosLayout;

    @Bind(R.id.txtNoImage)
    TextView noImageText;

    @Bind(R.id.textTime)
    TextView timeText;

    /**
     * Rebuilt each time a photo is shown, in the pattern "MMM dd,yyyy HH:mm".
     */
    SimpleDateFormat dateFormat;

    /**
     * The photo shown in the main image; delete acts on this record, so it must be set before the
     * delete button is used.
     */
    Photos selectedPhoto;

    private PhotoAdapter adapter;

    private List<Photos> photos;

    private DisplayImageOptions displayOptions;

    /**
     * Matches the gallery pick started in onSourceChosen to its result in onActivityResult.
     */
    private static int pickRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_photos);
        ButterKnife.bind(this);

        // Built before reload() because the adapter's getView reads displayOptions for every
        // thumbnail; a missing or unreadable file shows no_photo instead.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.no_photo)
                .showImageOnFail(R.drawable.no_photo)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();

        setupActionBar();
        // This fills only the strip and the empty-state views; the main image and time are filled
        // in onResume, which runs after onCreate and reloads the list again.
        reload();
        setupListListener();

        applyFonts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return from the camera or gallery, so the newest record
        // is shown. When the database is empty it changes nothing.
        showLatestPhoto();
    }

    private void setupActionBar() {
        setupHeader(R.drawable.btn_back, "YOUR PHOTOS", R.drawable.icon_add);
    }

    private void setupListListener() {
        photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same photos list the adapter was built from, since
                // loadPhotos replaces both together.
                selectedPhoto = photos.get(position);
                ImageLoader.getInstance().displayImage(String.format("file://%s/%s/%s", Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name), selectedPhoto.imagePath), mainImage, displayOptions);

                dateFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm");
                // The time comes from the file name, not the record: "1700000000000.png" becomes
                // 1700000000000 ms since the epoch. A name that is not digits plus ".png" throws
                // NumberFormatException here.
                Date date = new Date(Long.parseLong(selectedPhoto.imagePath.replace(".png", "")));
                timeText.setText(dateFormat.format(date));
            }
        });
    }

    @Override
    public void onRightClick() {
        // Id 0 is passed on to onCreateDialog; Android's managed dialogs build it once and reuse
        // the same bottom sheet on later taps.
        showDialog(0);
    }

    @OnClick(R.id.btn_share_photo)
    public void sharePhoto() {
        EmailSender sender = new EmailSender(this);
        sender.send();
    }

    @OnClick(R.id.btn_delete_photo)
    public void deletePhoto() {
        int layout = R.layout.layout_dialog_clear_confirm;
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        // Only the two buttons close the dialog: taps outside are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) dialog.findViewById(R.id.dialogLoingoTitle)).setText("Confirm");
        ((TextView) dialog.findViewById(R.id.dialogTxt)).setText("Do you want delete this photo?");

        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogLoingoTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTxt));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnCloseApp));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnDonotCloseApp));

        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showLatestPhoto() moves the selection, so keep the deleted photo's file name first
                String deletedPath = selectedPhoto.imagePath;
                selectedPhoto.delete();
                // When the last photo was deleted, showLatestPhoto does nothing, so loadPhotos
                // must follow to show noImageText and hide the strip.
                showLatestPhoto();
                loadPhotos();
                dialog.dismiss();
                // The file is removed after the record and the views are updated; if file deletion
                // fails the record is already gone and the failure is ignored.
                File file = new File(String.format("%s/%s/%s", Environment.getExternalStorageDirectory().toString(), getResources().getString(R.string.app_name), deletedPath));
                file.delete();
            }
        });

        dialog.findViewById(R.id.dialogBtnDonotCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void reload() {
        loadPhotos();
    }

    /**
     * Replaces both the list and the adapter on every call, so a click position always refers to
     * the list just read from the database.
     */
    private void loadPhotos() {
        photos = DbQueries.getPhotos();
        adapter = new PhotoAdapter(this, photos);
        photoList.setAdapter(adapter);
        // An empty list hides the whole photo area and shows only the no-image text.
        if (photos.size() == 0) {
            noImageText.setVisibility(View.VISIBLE);
            photosLayout.setVisibility(View.GONE);
        } else {
            noImageText.setVisibility(View.GONE);
            photosLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects whatever DbQueries.getLatestPhoto returns and shows its image and time.
     */
    private void showLatestPhoto() {
        // The database is read here, again in loadPhotos and again for the latest photo, so the
        // result follows the current records even if they changed while the screen was away.
        if (DbQueries.getPhotos().size() > 0) {
            loadPhotos();
            selectedPhoto = DbQueries.getLatestPhoto();
            ImageLoader.getInstance().displayImage(String.format("file://%s/%s/%s", Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name), selectedPhoto.imagePath), mainImage, displayOptions);

            // File names are the save time in milliseconds followed by ".png"
            dateFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm");
            Date date = new Date(Long.parseLong(selectedPhoto.imagePath.replace(".png", "")));
            timeText.setText(dateFormat.format(date));
        }
    }

    private void applyFonts() {
        FontUtils.setTypeface(this, 17, titleView);
        FontUtils.setTypeface(this, 16, noImageText);
        FontUtils.setTypeface(this, 16, timeText);
    }

    /**
     * An inner class so getView can use the activity's displayOptions and resources for the path.
     */
    public class PhotoAdapter extends ArrayAdapter<Photos> {
        private Context context;

        private List<Photos> items;

        public PhotoAdapter(Context context, List<Photos> items) {
            super(context, 0, items);

            this.items = items;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Photos item = getItem(position);

            // Reuses a recycled row when the list passes one in, and inflates the row layout only
            // for a new one.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_your_photo, parent, false);
            }

            ImageView imgThumb = (ImageView) convertView.findViewById(R.id.imgThumb);

            ImageLoader.getInstance().displayImage(String.format("file://%s/%s/%s", Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name), item.imagePath), imgThumb, displayOptions);

            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gallery pick with data is handled; other results, such as a cancel,
        // are ignored.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            // The picked content URI is resolved to a file path through the MediaStore DATA
            // column, read from the first row.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(proj[0]);
            String filePath = cursor.getString(columnIndex);
            cursor.close();

            File sdcard = Environment.getExternalStorageDirectory();
            // The save time becomes the file name, which is how showLatestPhoto and the item click
            // later recover the time, so it must stay digits followed by ".png".
            String fileName = System.currentTimeMillis() + ".png";
            // The copy goes into the same app_name folder the display paths read from.
            boolean copied = copyRecursively(filePath, sdcard.getAbsolutePath() + String.format("/%s", getResources().getString(R.string.app_name)) + CameraActivity.fileSeparator + fileName);

            Photos item = new Photos();
            item.imagePath = fileName;
            // The record is saved only once the copy has succeeded, so it never names a missing
            // file.
            if (copied)
                item.save();
        }
    }

    /**
     * Errors are printed and swallowed; the result tells whether the copy happened. For a
     * directory, every child is copied onto the same target path.
     */
    public static boolean copyRecursively(String sourcePath, String targetPath) {
        // Both paths are built as File objects; nothing is checked before copyFile runs for a
        // plain file.
        try {
            File currentFile = new File(sourcePath);
            File destinationFile = new File(targetPath);
            if (currentFile.isDirectory()) { // Is directory?
                String[] files = currentFile.list(); // Get file tree.
                for (String file : files) {
                    // The return value of each recursive call is ignored, so a failed child copy
                    // does not change the result.
                    copyRecursively(new File(currentFile, file).getPath(), destinationFile.getPath()); // Recursive call for copy it on target directory.
                }
            } else {
                copyFile(currentFile, destinationFile); // Copy file into target directory.
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public static void copyFile(File src, File dst) throws IOException {
        // The target's parent folder is created first, so the first copy into the app folder works
        // even before the folder exists.
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }

        if (!dst.exists()) {
            dst.createNewFile();
        }

        FileChannel inChannel = null, outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            // Opening a FileOutputStream empties any existing target, so an old file with the same
            // name is overwritten, not appended to.
            outChannel = new FileOutputStream(dst).getChannel();

            // One transferFrom call asks for all inChannel.size() bytes, starting at position 0 of
            // the target.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            // Each channel is closed in finally, even when opening the second stream or the
            // transfer throws; the exception still reaches the caller.
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // The sheet's items come from the myfood_take_image menu, and the which value the listener
        // receives is the chosen item's id.
        return new BottomSheet.Builder(this)
                .sheet(R.menu.myfood_take_image)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSourceChosen(which);
                    }
                })
                .build();
    }

    /**
     * which is compared with the menu item ids fromCamera and fromLibrary; any other value does
     * nothing.
     */
    void onSourceChosen(int which) {
        switch (which) {
            case R.id.fromCamera:
                openActivity(CameraActivity.class);
                break;
            case R.id.fromLibrary:
                // The pick runs over the external image store, and its result returns to
                // onActivityResult under pickRequestCode.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                break;
        }
    }
}
