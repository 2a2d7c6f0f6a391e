/*
 * Tests the progress-photo screen and the camera screen against real files in the external-storage
 * folder named after the app, and against rows read through DbQueries. Images arrive through a
 * test content provider, Gallery, whose single row points at a file path, so a pick is simulated
 * by answering the ACTION_PICK request with a content URI. The first test adds, shows, selects,
 * shares and deletes photos; the second saves a camera picture, first while a plain file blocks
 * the folder.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

	/** The gallery: one image, whose DATA column is the path in the URI's query. */
	public static class Gallery extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
			// The path travels in the URI's query, so each pick can name a different file without
			// provider state; every query returns one row, whatever projection is asked for.
			cursor.addRow(new Object[]{uri.getQueryParameter("path")});
			return cursor;
		}
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File folder() {
		// Photos live in a folder on external storage named by the app_name string, and the tests
		// read and delete files there directly.
		return new File(Environment.getExternalStorageDirectory(),
				RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}

	/**
	 * Taps +. Robolectric's showDialog asks only onCreateDialog(int), so the dialog the screen builds
	 * in onCreateDialog(int, Bundle) is made here as Android's showDialog would.
	 */
	private static Dialog openSheet(YourPhotosActivity photos) {
		photos.findViewById(R.id.imageRight).performClick();
		// The + button must request dialog id 0, and the test builds and shows that dialog itself.
		assertEquals(Integer.valueOf(0), shadowOf(photos).getLastShownDialogId());
		Dialog sheet = photos.onCreateDialog(0, null);
		sheet.show();
		return sheet;
	}

	/** Picks an image through the + button and the library item, and comes back with it. */
	private static void pick(ActivityController<YourPhotosActivity> controller, byte[] bytes) throws IOException {
		File source = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(source)) {
			out.write(bytes);
		}
		pick(controller, source.getPath());
	}

	private static void pick(ActivityController<YourPhotosActivity> controller, String path) {
		YourPhotosActivity photos = controller.get();
		Dialog sheet = openSheet(photos);
		sheet.findViewById(R.id.fromLibrary).performClick();
		// The library item must start ACTION_PICK with request code 1, the code the result is
		// delivered back on.
		ShadowActivity.IntentForResult request = shadowOf(photos).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		assertEquals(1, request.requestCode);

		// The activity is paused and stopped before the result arrives and restarted after it, as
		// around a real picker, so any handling tied to onStart or onResume runs.
		controller.pause().stop();
		Uri uri = Uri.parse("content://gallery.test/images/1?path=" + Uri.encode(path));
		shadowOf(photos).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
		controller.restart().resume();
		// Idling lets work posted to the main looper by the result finish before the caller checks
		// rows.
		idle();
	}

	private static String time(Photos photo) {
		// Stored names are a millisecond timestamp plus ".png"; stripping the suffix gives the
		// Date, formatted as the screen is expected to show it.
		return new SimpleDateFormat("MMM dd,yyyy HH:mm").format(new Date(Long.parseLong(photo.imagePath.replace(".png", ""))));
	}

	@Test
	public void pickedPhotosAreStoredShownSelectedSharedAndDeleted() throws Exception {
		// The provider must be registered under gallery.test, the authority the picked URIs use,
		// before any pick.
		Robolectric.buildContentProvider(Gallery.class).create("gallery.test");
		ActivityController<YourPhotosActivity> controller = Robolectric.buildActivity(YourPhotosActivity.class).setup();
		YourPhotosActivity photos = controller.get();
		assertEquals(View.VISIBLE, photos.findViewById(R.id.txtNoImage).getVisibility());

		// The first pick is three raw bytes, not a decodable image, yet it is stored byte for
		// byte; the second is a real 3x2 PNG, whose width later tells the shown bitmap from a
		// placeholder.
		pick(controller, new byte[]{1, 2, 3});
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		pick(controller, png.toByteArray());
		// a picture that can't be read adds no photo
		pick(controller, "/no/such/picture.png");
		// Rows come newest first, so index 0 is the PNG and index 1 the raw bytes; the missing
		// path added nothing, leaving two.
		List<Photos> rows = DbQueries.getPhotos();
		assertEquals(2, rows.size());
		Photos newer = rows.get(0), older = rows.get(1);
		assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(folder(), newer.imagePath).toPath()));
		assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(folder(), older.imagePath).toPath()));
		assertEquals(View.GONE, photos.findViewById(R.id.txtNoImage).getVisibility());
		assertEquals(time(newer), ((TextView) photos.findViewById(R.id.textTime)).getText().toString());
		// the newer photo shows from its file, not as the placeholder
		ImageView shown = photos.findViewById(R.id.imgYourPhoto);
		long start = System.nanoTime();
		// The bitmap loads off the main thread, so the loop sleeps and idles until the image view
		// holds a 3-pixel-wide bitmap, failing after 10 seconds.
		while (!(shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 3)) {
			assertTrue("photo not shown", System.nanoTime() - start < 10_000_000_000L);
			Thread.sleep(20);
			idle();
		}

		AdapterView<?> thumbs = photos.findViewById(R.id.listPhotos);
		assertEquals(2, thumbs.getChildCount());
		// Tapping the second thumbnail selects the older photo and switches the time label to its
		// timestamp.
		thumbs.performItemClick(thumbs.getChildAt(1), 1, 1);
		assertEquals(time(older), ((TextView) photos.findViewById(R.id.textTime)).getText().toString());

		photos.findViewById(R.id.btn_share_photo).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(photos).getNextStartedActivity().getAction());

		// Idling first lets the click debounce from the share tap clear, so the delete click is
		// not dropped.
		idle();
		photos.findViewById(R.id.btn_delete_photo).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Do you want delete this photo?", ((TextView) confirm.findViewById(R.id.dialogTxt)).getText().toString());
		// Confirming removes the selected older row and its file, keeping the newer photo and
		// leaving one thumbnail.
		confirm.findViewById(R.id.dialogBtnCloseApp).performClick();
		idle(); // ButterKnife's debounce is static: let it re-enable before other tests
		rows = DbQueries.getPhotos();
		assertEquals(1, rows.size());
		assertEquals(newer.imagePath, rows.get(0).imagePath);
		assertFalse(new File(folder(), older.imagePath).exists());
		assertTrue(new File(folder(), newer.imagePath).exists());
		assertEquals(1, thumbs.getChildCount());

		Dialog sheet = openSheet(photos);
		assertEquals("Choose from library", ((TextView) sheet.findViewById(R.id.fromLibrary)).getText().toString());
		// The camera item starts CameraActivity directly, not for a result.
		sheet.findViewById(R.id.fromCamera).performClick();
		assertEquals(CameraActivity.class.getName(),
				shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTapOnTheCameraPreviewSavesThePictureAndLeaves() throws IOException {
		// Registering info for one camera lets the screen open camera 0, and running AsyncTasks
		// inline makes the save finish within the click.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
		ViewGroup layout = camera.findViewById(R.id.layout);
		// a file where the photos' folder belongs: the save fails, is told, and the camera stays
		assertTrue(folder().createNewFile());
		// The last child of the layout is the preview, whose tap takes and saves the picture.
		layout.getChildAt(layout.getChildCount() - 1).performClick();
		idle();
		assertFalse(camera.isFinishing());
		assertEquals(camera.getString(R.string.photo_not_saved), ShadowToast.getTextOfLatestToast());
		// A failed save shows photo_not_saved, keeps the camera open and writes no row.
		assertEquals(0, DbQueries.getPhotos().size());

		// With the blocking file removed, the folder can be created, so the same tap now saves,
		// adds one row and finishes.
		assertTrue(folder().delete());
		layout.getChildAt(layout.getChildCount() - 1).performClick();
		idle();

		assertTrue(camera.isFinishing());
		List<Photos> rows = DbQueries.getPhotos();
		assertEquals(1, rows.size());
		// Robolectric's camera hands over an empty JPEG
		File saved = new File(folder(), rows.get(0).imagePath);
		assertTrue(saved.exists() && saved.length() == 0);
	}
}
