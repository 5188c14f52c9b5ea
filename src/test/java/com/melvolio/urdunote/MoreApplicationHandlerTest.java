/*
 * Checks when MoreApplicationHandler shows its suggestion dialog and what the dialog's buttons do.
 * The installed packages decide which apps can be suggested, and the day stored under "kk" decides
 * whether a dialog is due. After a dialog, that day moves to tomorrow. Most tests run the
 * handler's two steps directly on the test thread; one lets the task MainActivity started run
 * through the paused executor and the main looper, as it would on a device.
 */
package com.melvolio.urdunote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MoreApplicationHandlerTest {

	/**
	 * Packages the handler can suggest; installing all but one leaves it a single choice.
	 */
	private static final String[] PROMOTED = { "com.melvolio.quranurdu", "com.melvolio.contact", "com.dua.urdu",
			"com.melvolio.salattime.pakistan", "com.ar.ur", "com.melvolio.contact_duplicacy", "com.melvolio.alphabet",
			"com.melvolio.logo_quiz_admob", "com.melvolio.quran.audio", "com.melvolio.tasbih",
			"com.melvolio.hafeziquran", "com.melvolio.resumebuilder" };

	private PausedExecutorService background;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void startApp() {
		background = new PausedExecutorService();
		// Holds back the handler that MainActivity starts on create until a test runs it.
		ShadowPausedAsyncTask.overrideExecutor(background);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private void installAllBut(String missing) {
		for (String name : PROMOTED) {
			if (!name.equals(missing)) {
				PackageInfo info = new PackageInfo();
				info.packageName = name;
				shadowOf(activity.getPackageManager()).installPackage(info);
			}
		}
	}

	/**
	 * Runs a new handler on the test's thread, with its 10 s wait cut short.
	 */
	private Dialog runHandler() {
		MoreApplicationHandler handler = new MoreApplicationHandler(activity);
		// The interrupt flag ends the handler's wait at once instead of after 10 s.
		Thread.currentThread().interrupt();
		// Both steps run in order on this thread, as the task would run them across its two
		// threads.
		handler.onPostExecute(handler.doInBackground());
		// Gives null when no dialog has been shown.
		return ShadowDialog.getLatestDialog();
	}

	private static String day(int daysFromNow) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, daysFromNow);
		// Uses the same pattern as the stored value, so the two compare as strings.
		return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.getTime());
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void firstRunShowsAnUninstalledAppAfterItsWait() throws Exception {
		// Runs the background step of the task MainActivity started; idling the main looper then
		// delivers its result.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(text(dialog, R.id.tvChangeTranslator).isEmpty());
		assertFalse(text(dialog, R.id.tvReadMe).isEmpty());
		// Showing a dialog moves the next allowed day to tomorrow.
		assertEquals(day(1), Utils.getString(activity, "kk"));
	}

	@Test
	public void noDialogBeforeTheStoredDay() {
		Utils.putString(activity, "kk", day(1));
		// A stored day still ahead means no dialog, and the value is left unchanged.
		assertNull(runHandler());
		assertEquals(day(1), Utils.getString(activity, "kk"));
	}

	@Test
	public void dialogOnceTheStoredDayHasPassed() {
		Utils.putString(activity, "kk", day(-1));
		assertTrue(runHandler().isShowing());
		// Once the stored day has passed, a dialog shows and the day moves on again.
		assertEquals(day(1), Utils.getString(activity, "kk"));
	}

	@Test
	public void noDialogOnceTheActivityIsRotatedAway() {
		// recreate destroys the activity the handler is given, so no dialog may be shown on it.
		controller.recreate();
		assertNull(runHandler());
	}

	@Test
	public void noDialogWhenEveryAppIsInstalled() {
		installAllBut(null);
		assertNull(runHandler());
		// With nothing to suggest, no dialog shows and no day is stored.
		assertFalse(Utils.isSharedPreferencesContains(activity, "kk"));
	}

	@Test
	public void cancelClosesAndDownloadOpensStorePage() {
		installAllBut("com.melvolio.tasbih");
		Dialog dialog = runHandler();
		// With a single app missing, the dialog is titled with that app.
		assertEquals("Tasbih (\u062a\u0633\u0628\u064a\u062d)", text(dialog, R.id.tvChangeTranslator));
		dialog.findViewById(R.id.buttonCancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The first dialog moved the day to tomorrow, so it is set back to yesterday to get a
		// second dialog.
		Utils.putString(activity, "kk", day(-1));
		dialog = runHandler();
		dialog.findViewById(R.id.buttonDownload).performClick();
		assertFalse(dialog.isShowing());
		// Download closes the dialog and opens the store page of the suggested package.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.melvolio.tasbih"), store.getData());
	}

	@Test
	public void salatTimeAppShowsItsOwnDescription() {
		installAllBut("com.melvolio.salattime.pakistan");
		Dialog dialog = runHandler();
		// The suggestion carries that app's own title and the start of its own description.
		assertEquals("Pakistan salat time", text(dialog, R.id.tvChangeTranslator));
		assertTrue(text(dialog, R.id.tvReadMe).startsWith("Full year Salat time for Pakistan cities"));
	}
}
