/*
 * Runs the note screen. Typed text is copied into notetext on each change. A picture is attached
 * in two steps: the camera writes note.png, and RotateImageActivity turns it; only then does its
 * path land in imageFilePath and a preview appear. Both fields are static so the rows built by
 * CustomAdapter can read them; sharing, for one, sends the picture only once imageFilePath is set.
 * The options menu and the rows hand their work to CustomAdapter, and every new screen starts a
 * MoreApplicationHandler task.
 */
package com.melvolio.urdunote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.utils.Utils;

import java.io.File;

/**
 * The note screen: the note, its attached picture and the five actions of CustomAdapter.
 */
public class MainActivity extends Activity {
	/**
	 * Public and static, so it outlives this screen and can be written from outside; onCreate
	 * clears both fields.
	 */
	public static String notetext = "";
	public static String imageFilePath = "";

	private static final int TAKE_PICTURE = 1;
	private static final int ROTATE_PICTURE = 2;

	private ImageView imageView;
	private File pictureFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A new screen starts with an empty note and no picture.
		notetext = "";
		imageFilePath = "";
		// The same file is used for every capture, so a new picture replaces the last one.
		pictureFile = new File(getExternalFilesDir(null), "note.png");
		imageView = (ImageView) findViewById(R.id.imageView1);

		EditText note = (EditText) findViewById(R.id.editText1);
		note.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Kept in step after every edit so the share row always sees the current text.
				notetext = s.toString();
			}
		});

		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full picture to this file rather than returning a
				// thumbnail in the result.
				capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
				startActivityForResult(capture, TAKE_PICTURE);
			}
		});

		String[] names = { "Share", "More Apps", "Rate Us", "Security Policy", "Share App" };
		int[] icons = { android.R.drawable.ic_menu_share, android.R.drawable.ic_menu_more,
				android.R.drawable.btn_star_big_on, android.R.drawable.ic_menu_info_details,
				android.R.drawable.ic_menu_send };
		((ListView) findViewById(R.id.listView1)).setAdapter(new CustomAdapter(this, names, icons));

		new MoreApplicationHandler(this).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Contact Us");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only one item is ever added, so any selection means Contact Us.
		CustomAdapter.contactus(this);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture or rotation leaves the earlier picture and path as they were.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == TAKE_PICTURE) {
			// The picture is only passed on for turning here; imageFilePath waits until the
			// rotation screen returns OK.
			Intent rotate = new Intent(this, RotateImageActivity.class);
			rotate.putExtra("path", pictureFile.getPath());
			startActivityForResult(rotate, ROTATE_PICTURE);
		} else if (requestCode == ROTATE_PICTURE) {
			imageFilePath = pictureFile.getPath();
			// getPreviewBitmap decodes at reduced size; a file that fails to decode gives a null
			// bitmap and so an empty view.
			imageView.setImageBitmap(Utils.getPreviewBitmap(imageFilePath));
		}
	}
}
