/*
 * Checks the note screen's list rows and menu by clicking them and reading what MainActivity
 * starts, through Robolectric's record of the next started intent, the latest toast or the latest
 * dialog. Each test begins from a freshly set-up activity with its background task held back, so
 * only the click under test starts anything.
 */
package com.melvolio.urdunote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ListView list;

	@Before
	public void startApp() {
		// MoreApplicationHandler is held back here; MoreApplicationHandlerTest runs it.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		activity = Robolectric.setupActivity(MainActivity.class);
		list = (ListView) activity.findViewById(R.id.listView1);
	}

	private void clickRow(int position) {
		// A fresh row view is built for the position and clicked, so this relies on the adapter
		// attaching its click handling in getView.
		list.getAdapter().getView(position, null, list).performClick();
	}

	private Intent sharedIntent() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing goes through a chooser, so the intent actually shared is the one carried inside
		// it.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private void assertOpens(String url) {
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Store and site links are started as view intents, so the uri is compared as the intent's
		// data.
		assertEquals(Uri.parse(url), view.getData());
	}

	@Test
	public void startShowsNoteFieldAndFiveRows() {
		assertTrue(activity.findViewById(R.id.editText1) instanceof EditText);
		assertEquals(5, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.textView1);
		assertEquals("Security Policy", row.getText().toString());
	}

	@Test
	public void shareNoteNeedsTextAndSendsPictureWhenAttached() {
		clickRow(0);
		// With an empty note nothing is shared; a toast asks for text and no activity is started.
		assertEquals("Please Write Some Text", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		((EditText) activity.findViewById(R.id.editText1)).setText("my note");
		clickRow(0);
		Intent text = sharedIntent();
		assertEquals("text/plain", text.getType());
		assertEquals("my note", text.getStringExtra(Intent.EXTRA_TEXT));

		MainActivity.imageFilePath = "/sdcard/note.png";
		clickRow(0);
		Intent picture = sharedIntent();
		assertEquals("image/*", picture.getType());
		assertEquals("my note", picture.getStringExtra(Intent.EXTRA_TEXT));
		// The stream is a file uri built from that same path.
		assertEquals(Uri.fromFile(new File("/sdcard/note.png")), picture.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void moreAppsRowClosesDialogAndOpensStorePage() {
		clickRow(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Clicking this entry of the dialog closes it before opening that app's store page.
		dialog.findViewById(R.id.layout_4).performClick();
		assertFalse(dialog.isShowing());
		assertOpens("market://details?id=com.melvolio.salattime.pakistan");
	}

	@Test
	public void rateRowOpensOwnStorePage() {
		clickRow(2);
		// Rating opens this app's own store page.
		assertOpens("market://details?id=com.melvolio.urdunote");
	}

	@Test
	public void securityPolicyRowShowsPolicy() {
		clickRow(3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Security_policy.class.getName(), intent.getComponent().getClassName());
		Security_policy policy = Robolectric.buildActivity(Security_policy.class, intent).setup().get();
		ViewGroup content = (ViewGroup) policy.findViewById(android.R.id.content);
		// The policy screen's only content is the text view, so it is the first child of the
		// content frame.
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("only when you share them"));
	}

	@Test
	public void shareAppRowSendsNameAndStoreLink() {
		clickRow(4);
		String text = sharedIntent().getStringExtra(Intent.EXTRA_TEXT);
		// The shared text begins with the app name and a space, then the store link for this
		// package.
		assertTrue(text.startsWith("Urdu Note "));
		assertTrue(text.contains("details?id=com.melvolio.urdunote"));
	}

	@Test
	public void contactUsMenuMailsFeedbackOrSaysNoMailApp() {
		MenuItem item = shadowOf(activity).getOptionsMenu().getItem(0);
		assertEquals("Contact Us", item.getTitle().toString());
		activity.onOptionsItemSelected(item);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		// The first try goes to one mail app's compose screen, with the feedback subject filled
		// in.
		assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
		assertEquals("Feedback on 'Urdu Note' App", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// From here Robolectric throws for intents that no installed activity resolves, so the
		// second selection reaches the no-email toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.onOptionsItemSelected(item);
		assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
	}
}
