package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vacify.android.app30dayplank.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import vn.net.zalnenor.base.dbmanager.model.Photos;
import vn.net.zalnenor.base.utility.camera.Preview;

/**
 * Show the camera live view. When the screen is tapped it takes a picture and saves it to the SD card.
 */
public class CameraActivity extends Activity {

    Camera          camera;
    /** True from a tap until its picture arrives; the camera takes one picture at a time. */
    boolean         takingPicture;
    Preview         previewView;
    Activity        activity;
    Context         context;
    public static final String fileSeparator = System.getProperty ("file.separator");
    Camera.ShutterCallback shutterCallback  = new Camera.ShutterCallback() {
                                                @Override
                                                public void onShutter() {
                                                }
                                            };

    Camera.PictureCallback  emptyPictureCallback = new Camera.PictureCallback() {
                                                @Override
                                                public void onPictureTaken(byte[] data, Camera camera) {
                                                }
                                            };
    /**
     * Runs once the camera has the JPEG bytes. Saving goes to a background task, and the preview
     * is restarted at once because it stops after takePicture.
     */
    Camera.PictureCallback  savePictureCallback  = new Camera.PictureCallback() {
                                                @Override
                                                public void onPictureTaken(byte[] data, Camera camera) {
                                                    // The JPEG taken just now is the task's one
                                                    // element, the one doInBackground reads.
                                                    new SavePhotoTask().execute(data);
                                                    restartPreview();
                                                    takingPicture = false;
                                                }
                                            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera_preview);

        previewView = new Preview(this ,(SurfaceView)findViewById(R.id.surfaceView));
        previewView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((FrameLayout) findViewById(R.id.layout)).addView(previewView);
        previewView.setKeepScreenOn(true);

        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null && !takingPicture) {
                    // Passing a callback for the raw stage as well means the save callback below
                    // gets the JPEG stage. Taps while camera is null (paused, or open failed) or
                    // while a picture is being taken do nothing.
                    takingPicture = true;
                    camera.takePicture(shutterCallback, emptyPictureCallback, savePictureCallback);
                }
            }
        });
        Toast.makeText(context, getString(R.string.take_photo_help), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int numCams = Camera.getNumberOfCameras();
        if(numCams > 0){
            try{
                // Only camera index 0 is opened. Open fails with a RuntimeException when the
                // camera is in use or access is refused; the user then sees a toast and camera
                // stays null.
                camera = Camera.open(0);
                camera.startPreview();
                previewView.setCamera(camera);
            } catch (RuntimeException ex){
                Toast.makeText(context, getString(R.string.camera_not_found), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPause() {
        // The camera is released here so that other apps can open it; onResume opens it again.
        if(camera != null) {
            camera.stopPreview();
            // The preview is detached before release so it never holds a released Camera.
            previewView.setCamera(null);
            camera.release();
            camera = null;
            // A released camera sends no picture, so the next tap may take one.
            takingPicture = false;
        }
        super.onPause();
    }
    
    private void restartPreview() {
        // This expects camera to be non-null. It is reached from the picture callback, before
        // onPause can clear the field.
        camera.startPreview();
        previewView.setCamera(camera);
    }

    private void scanMediaFile(File file){
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        i.setData(Uri.fromFile(file));
        sendBroadcast(i);
    }

    private class SavePhotoTask extends AsyncTask<byte[], Void, Void> {
        ProgressDialog progressDialog;
        boolean saved;

        @Override
        protected void onPreExecute() {
            // The dialog is made once per task, and the user cannot dismiss it while the save
            // runs.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(CameraActivity.this);
            progressDialog.setMessage(CameraActivity.this.getResources().getString(R.string.please_wait));
                progressDialog.show();

                // In case, the user touch the screen while the progress dialog appears on the screen, then ignore these touches
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
            }
        }
        /**
         * Called on UI thread when {@link #doInBackground(byte[][])} finished
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // After the save, the activity is left the same way as a back press. A failed save
            // is told, and the camera stays for another try.
            if (saved)
                onBackPressed();
            else
                Toast.makeText(context, getString(R.string.photo_not_saved), Toast.LENGTH_LONG).show();
        }

        @Override
        protected Void doInBackground(byte[]... jpeg) {
            try{
                // Photos go in a folder named after the app at the root of external storage.
                // mkdirs may fail or the folder may already exist; either way the write below
                // reports any problem.
                File photo=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + String.format("/%s", getResources().getString(R.string.app_name)));
                photo.mkdirs();

                // The name comes from the current time in milliseconds, so two saves in the same
                // millisecond would write to the same file. The bytes written are the camera's
                // JPEG as given.
                String fileName = System.currentTimeMillis()+".png";
                photo=new File(photo, fileName);

                FileOutputStream fos=new FileOutputStream(photo.getPath());

                try {
                    fos.write(jpeg[0]);
                    fos.flush();
                } finally {
                    fos.close();
                }

                // save photo into database
                Photos photoDb = new Photos();
                // The database stores only the file name, not the full path.
                photoDb.imagePath = fileName;
                photoDb.save();


                // Asks the media scanner to index the new file so that gallery apps can list it.
                scanMediaFile(photo);
                saved = true;

            } catch(FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex){
                ex.printStackTrace();
            }
            // Write errors are printed, and onPostExecute tells the user.
            return(null);
        }
    }
}
