/*
 * Follows a picture from the camera through RotateImageActivity and back to MainActivity, with
 * native graphics so pixel colors can be read back. A small picture with four distinct corner
 * colors is written where the capture intent asks, and the rotation screen gets its buttons
 * clicked. The file it writes on OK is then decoded, and its size and corners are compared with
 * what each turn must give. MediaStoreProvider, registered under the media store authority, lets
 * the capture intent's output uri be opened through the content resolver.
 */
package com.melvolio.urdunote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttachPictureTest {

	// A 2 x 3 picture: red top left, green top right, blue bottom left, yellow bottom right.
	private static final int[] CORNERS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };

	/**
	 * The device's media store, as far as the camera needs it: Android hands a file:// output of
	 * an app that targets SDK 23 to the camera as the content uri that scanning it gives, and
	 * that uri opens the same file.
	 */
	public static class MediaStoreProvider extends ContentProvider {
		private File scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Remembers the path being scanned so openFile can serve that same file for the
			// returned uri.
			scanned = new File(arg);
			Bundle out = new Bundle();
			// Every scanned file gets this same uri, which holds because each test hands only one
			// file to the camera.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the last scanned file whatever uri is asked for, in the mode the caller gave.
			return ParcelFileDescriptor.open(scanned, ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * The capture path doesn't use these; they give empty results.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// Keeps MainActivity's MoreApplicationHandler from running, so no suggestion dialog
		// appears during the flow.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		// Registered under the media store authority, so the content resolver sends media store
		// calls here.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	private static Bitmap photo() {
		Bitmap photo = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
		// White first, so any pixel the corners don't cover has a known color.
		photo.eraseColor(Color.WHITE);
		photo.setPixel(0, 0, CORNERS[0]);
		photo.setPixel(1, 0, CORNERS[1]);
		// The corners sit at rows 0 and 2 of a 3-row picture, leaving row 1 white.
		photo.setPixel(0, 2, CORNERS[2]);
		photo.setPixel(1, 2, CORNERS[3]);
		return photo;
	}

	/**
	 * Attaches a picture as a user would: the camera writes it, RotateImageActivity gets the
	 * buttons pressed, then OK. Gives what OK wrote.
	 */
	private Bitmap attachAndPress(int... buttons) throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.button1).performClick();
		Intent capture = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writing through the content resolver, not to a path, checks that the uri in the intent
		// leads to the file MainActivity later reads.
		try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
			photo().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// An OK camera result makes MainActivity start the rotation screen for the same path.
		shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);

		Intent rotate = shadowOf(main).getNextStartedActivity();
		String path = rotate.getStringExtra("path");
		RotateImageActivity rotator = Robolectric.buildActivity(RotateImageActivity.class, rotate).setup().get();
		for (int button : buttons) {
			rotator.findViewById(button).performClick();
		}
		// button3 is OK; the screen must finish with RESULT_OK for MainActivity to take the
		// picture.
		rotator.findViewById(R.id.button3).performClick();
		assertTrue(rotator.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(rotator).getResultCode());
		// Handing the result back to MainActivity sets imageFilePath and the preview.
		shadowOf(main).receiveResult(rotate, Activity.RESULT_OK, null);

		assertEquals(path, MainActivity.imageFilePath);
		ImageView shown = (ImageView) main.findViewById(R.id.imageView1);
		assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
		return BitmapFactory.decodeFile(path);
	}

	private static void assertCorners(Bitmap picture, int topLeft, int topRight, int bottomLeft, int bottomRight) {
		// The last column and row are used, so the same check fits portrait and landscape results.
		int right = picture.getWidth() - 1;
		int bottom = picture.getHeight() - 1;
		assertEquals(topLeft, picture.getPixel(0, 0));
		assertEquals(topRight, picture.getPixel(right, 0));
		assertEquals(bottomLeft, picture.getPixel(0, bottom));
		assertEquals(bottomRight, picture.getPixel(right, bottom));
	}

	@Test
	public void rightTurnWritesLandscapePicture() throws Exception {
		Bitmap picture = attachAndPress(R.id.button2);
		assertEquals(3, picture.getWidth());
		assertEquals(2, picture.getHeight());
		// In a clockwise turn the old bottom left moves to top left and the old top left to top
		// right, and 2 x 3 becomes 3 x 2.
		assertCorners(picture, CORNERS[2], CORNERS[0], CORNERS[3], CORNERS[1]);
	}

	@Test
	public void twoLeftTurnsWriteItUpsideDown() throws Exception {
		// Two left turns make a half turn, so each corner swaps with the one diagonally across
		// while the size stays 2 x 3.
		Bitmap picture = attachAndPress(R.id.button1, R.id.button1);
		assertEquals(2, picture.getWidth());
		assertEquals(3, picture.getHeight());
		assertCorners(picture, CORNERS[3], CORNERS[2], CORNERS[1], CORNERS[0]);
	}

	@Test
	public void turnAfterLeavingAndReturningStillWorks() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
		try (OutputStream out = new FileOutputStream(file)) {
			photo().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent intent = new Intent().putExtra("path", file.getPath());
		ActivityController<RotateImageActivity> controller = Robolectric.buildActivity(RotateImageActivity.class, intent).setup();
		// Leaving and returning runs the pause, stop, restart and resume callbacks; the turn and
		// save must still act on the loaded picture.
		controller.pause().stop().restart().resume();
		controller.get().findViewById(R.id.button2).performClick();
		controller.get().findViewById(R.id.button3).performClick();
		// A width of 3 shows the right turn reached the file.
		assertEquals(3, BitmapFactory.decodeFile(file.getPath()).getWidth());
	}

	@Test
	public void okWithoutTurnKeepsPicture() throws Exception {
		// Pressing OK with no turn must write the picture back unchanged.
		Bitmap picture = attachAndPress();
		assertEquals(2, picture.getWidth());
		assertCorners(picture, CORNERS[0], CORNERS[1], CORNERS[2], CORNERS[3]);
	}
}
