/*
 * Static helpers with no state of their own: decoding a bitmap at reduced size, checking for a
 * package, keeping string values in the app's default shared preferences, and starting view or
 * share activities. The preference helpers all work on the same default file, so a key written
 * with putString is seen by getString and isSharedPreferencesContains.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Helpers shared by the note screen, the picture rotation and the app suggestions.
 */
public class Utils {

	/**
	 * Pictures are decoded with their sides brought down to about this many pixels.
	 */
	private static final int PREVIEW_SIZE = 1024;

	/**
	 * Decodes the picture at path, halving its sides through inSampleSize while both stay at
	 * least PREVIEW_SIZE. Gives null when the file can't be decoded.
	 */
	public static Bitmap getPreviewBitmap(String path) {
		// The first pass reads only the size into outWidth and outHeight; for a file that can't be
		// decoded these are negative, the loop never runs and the second decode gives null.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// For 4000 x 3000, halving to 2000 x 1500 passes but 1000 x 750 does not, so sampleSize
		// ends at 2 and the result is 2000 x 1500.
		while (options.outWidth / (sampleSize * 2) >= PREVIEW_SIZE
				&& options.outHeight / (sampleSize * 2) >= PREVIEW_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		// The lookup throws NameNotFoundException for a package that isn't installed, and that is
		// turned into false.
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isSharedPreferencesContains(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
	}

	public static String getString(Context context, String key) {
		// A missing key gives an empty string, so isSharedPreferencesContains is needed to tell
		// missing from empty.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		// apply changes the in-memory values at once and writes to disk in the background.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	public static void loadSiteURL(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Opens the store page of packageName.
	 */
	public static void gotoLink(Context context, String packageName) {
		// A market: uri, which the system hands to whichever store app handles it.
		loadSiteURL(context, "market://details?id=" + packageName);
	}

	public static void gotoPlaystoreLink(Activity activity, String packageName) {
		gotoLink(activity, packageName);
	}

	/**
	 * Shares text followed by the store link of this app, through the chooser.
	 */
	public static void sendViaIntent(String text, Context context) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,
				text + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		context.startActivity(Intent.createChooser(share, "Share using"));
	}

	public static boolean isDeviceOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return info != null && info.isConnected();
	}
}
