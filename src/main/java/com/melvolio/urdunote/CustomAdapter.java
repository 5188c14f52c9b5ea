/*
 * Backs a list of menu rows, each showing a label and an icon taken by position from two parallel
 * arrays supplied by MainActivity. getView builds each row and attaches a click handler that
 * branches on the row position: 0 shares the current note, 1 opens a dialog of links to other
 * apps, 2 opens this package's store page, 3 starts Security_policy, and 4 hands off to
 * Utils.sendViaIntent. The note text and image path are read from MainActivity static fields at
 * click time, not when the row is built. contactus is static and builds an email intent on its
 * own, without using the list.
 */
package com.melvolio.urdunote;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.Utils;

import java.io.File;

public class CustomAdapter extends BaseAdapter {
	/**
	 * Row labels; getCount uses this length, so imageId must have at least as many entries or
	 * getView throws on the icon lookup.
	 */
	String[] result;
	Context context;
	int[] imageId;
	/**
	 * Static, so each new adapter replaces the inflater obtained by the previous one.
	 */
	private static LayoutInflater inflater = null;

	public CustomAdapter(MainActivity mainActivity, String[] prgmNameList,
			int[] prgmImages) {
		result = prgmNameList;
		context = mainActivity;
		imageId = prgmImages;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return result.length;
	}

	/**
	 * Returns the position itself (boxed), not the label, so callers get an index back.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Built fresh on every getView call and never stored on the row, so it only groups the two
	 * view lookups.
	 */
	public class Holder {
		TextView tv;
		ImageView img;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;
		// convertView is ignored and the parent is null, so every call inflates a new row.
		rowView = inflater.inflate(R.layout.program_list, null);
		holder.tv = (TextView) rowView.findViewById(R.id.textView1);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

		holder.tv.setText(result[position]);
		holder.img.setImageResource(imageId[position]);
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final and captured, so each row's handler stays tied to the index it
				// was built for.
				if (position == 0) {
					Log.v("facebook", "0 press hoy");
					// An empty note shows a toast instead of opening any share chooser.
					if (MainActivity.notetext.length() > 0) {
						if (MainActivity.imageFilePath.length() > 0) {
							System.out.println("for image true ");
							File file = new File(MainActivity.imageFilePath);
							Uri path = Uri.fromFile(file);

							System.out.println("for image true ");

							// Share the note text together with the attached image
							Intent sharingIntent = new Intent(
									Intent.ACTION_SEND);
							sharingIntent.setAction(Intent.ACTION_SEND);
							sharingIntent.setType("image/*");
							sharingIntent
									.putExtra(Intent.EXTRA_TEXT,
											MainActivity.notetext);

							sharingIntent.putExtra(Intent.EXTRA_STREAM, path);
							context.startActivity(Intent.createChooser(
									sharingIntent, "Share using"));
						} else {
							Intent share = new Intent(Intent.ACTION_SEND);
							share.setType("text/plain");
							share.setAction(Intent.ACTION_SEND);
							// Asks the system to open the chosen target as a separate document
							// task.
							share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							share.putExtra(Intent.EXTRA_TEXT,
									MainActivity.notetext);

							context.startActivity(Intent.createChooser(share,
									"Share using"));
						}
					} else {
						Toast.makeText(context, "Please Write Some Text",
								Toast.LENGTH_SHORT).show();
					}
				} else if (position == 2) {
					// Failures from the store link are only printed, so the tap then has no
					// visible effect.
					try {
						Utils.loadSiteURL(
								context,
								"market://details?id="
										+ context.getPackageName());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				else if (position == 4) {
					Utils.sendViaIntent("Urdu Note ", context);
				} else if (position == 1) {
					dialogMore();
					if (Utils.isDeviceOnline(context)) {
					}
				} else if (position == 3) {
					Intent i_sp = new Intent(context, Security_policy.class);
					context.startActivity(i_sp);
				}
			}

		});

		return rowView;
	}

	/**
	 * Targets one specific mail compose activity by package and class name; when that activity is
	 * missing, startActivity throws ActivityNotFoundException and the user sees a toast.
	 */
	public static void contactus(final Context con) {
		String toMail = "info@example.com";
		String fromMail = "";
		String[] TO = { toMail };
		// The CC list holds one empty address.
		String[] CC = { fromMail };
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// NEW_TASK lets the intent start even when con is not an Activity.
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.setClassName("com.google.android.gm",
				"com.google.android.gm.ComposeActivityGmail");
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("text/plain");

		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_CC, CC);

		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Feedback on 'Urdu Note' App");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");

		try {
			con.startActivity(emailIntent);

			Log.i("Finished sending email...", "");

		} catch (ActivityNotFoundException ex) {

			Toast.makeText(con, "There is no email client installed.",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Shows an untitled, undimmed dialog with a transparent background and nine rows, each of
	 * which opens one other app's link through Utils.gotoLink.
	 */
	protected void dialogMore() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_custom_row);

		// Zero dim leaves the screen behind the dialog at full brightness.
		dialog.getWindow().getAttributes().dimAmount = 0.0f;

		dialog.setCancelable(true);

		LinearLayout layout_1 = (LinearLayout) dialog
				.findViewById(R.id.layout_1);
		LinearLayout layout_2 = (LinearLayout) dialog
				.findViewById(R.id.layout_2);
		LinearLayout layout_3 = (LinearLayout) dialog
				.findViewById(R.id.layout_3);
		LinearLayout layout_4 = (LinearLayout) dialog
				.findViewById(R.id.layout_4);
		LinearLayout layout_5 = (LinearLayout) dialog
				.findViewById(R.id.layout_5);
		LinearLayout layout_6 = (LinearLayout) dialog
				.findViewById(R.id.layout_6);
		LinearLayout layout_7 = (LinearLayout) dialog
				.findViewById(R.id.layout_7);
		LinearLayout layout_8 = (LinearLayout) dialog
				.findViewById(R.id.layout_8);
		LinearLayout layout_9 = (LinearLayout) dialog
				.findViewById(R.id.layout_9);

		// Each row dismisses the dialog before leaving the screen, so the dialog is not left open
		// when the user comes back.
		layout_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(context, "com.melvolio.quranurdu");

			}
		});
		layout_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(context, "com.ar.ur");

			}
		});
		layout_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(context, "com.melvolio.contact");

			}
		});
		layout_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(context, "com.melvolio.salattime.pakistan");

			}
		});
		layout_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(context, "com.melvolio.contact_duplicacy");

			}
		});
		layout_6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(context, "com.dua.urdu");

			}
		});
		layout_7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(context, "com.melvolio.tasbih");

			}
		});
		layout_8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(context, "com.melvolio.quran.audio");

			}
		});

		layout_9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(context, "com.melvolio.sms");

			}
		});
		if (dialog.isShowing()) {
			dialog.dismiss();
		} else {
			dialog.show();
		}

	}
}
