/*
 * Runs a delayed background check that picks a promoted app not installed on the device and
 * decides whether today is a day to show it. doInBackground waits ten seconds, filters the package
 * list through Utils.isAppInstalled, shuffles the survivors, and copies the first one's name,
 * description and icon into applicationDetail. It then compares the date saved under "kk" with the
 * current time and sets showDialog. onPostExecute runs after that on the UI thread and reads
 * showDialog and applicationDetail, so these two fields carry the result instead of the returned
 * string.
 */
package com.melvolio.urdunote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Background check that shows, at most once per UPDATE_INTERVAL_DAY, a dialog promoting one
 * randomly chosen app from packages that is not installed. The context must be an Activity,
 * because the dialog check and the download button cast it.
 */
public class MoreApplicationHandler extends AsyncTask<String, String, String> {
    private Context context;
    /**
     * Number of days added to the current date to get the next allowed show date.
     */
    private int UPDATE_INTERVAL_DAY = 1;
    /**
     * Set only in doInBackground; it stays false when every app is installed or the saved date has
     * not yet passed.
     */
    private boolean showDialog = false;
    /**
     * Its fields stay null, or 0 for the icon, until doInBackground matches a package.
     */
    private ApplicationDetail applicationDetail = new ApplicationDetail();
    /**
     * The four arrays of twelve entries are aligned by index, so entry i in each describes the
     * same app; reordering one without the others mixes up names, icons, packages and
     * descriptions.
     */
    private String[] applicationNames = {"Urdu Quran", "Contact Backup", "Dua Urdu", "Pakistan salat time", "Urdu Arabic Dictionary", "Duplicate Contacts Remover", "Kids Learn Alphabet", "Logo Quiz", "Quran Audio", "Tasbih (\u062a\u0633\u0628\u064a\u062d)", "Hafizi Quran 15 Lines", "Resume Builder"};
    private int[] iconNames = {R.drawable.quran_u_100, R.drawable.contact_backup_100, R.drawable.dua_100, R.drawable.pak_salad_100, R.drawable.ic_urdu_arabic_dictonary, R.drawable.duplicate_100, R.drawable.ic_kids_learn_alphabets, R.drawable.logo_100, R.drawable.a_quran, R.drawable.tasbih, R.drawable.hafizi_quran, R.drawable.resume_builder};
    private String[] packages = {"com.melvolio.quranurdu", "com.melvolio.contact", "com.dua.urdu", "com.melvolio.salattime.pakistan", "com.ar.ur", "com.melvolio.contact_duplicacy", "com.melvolio.alphabet", "com.melvolio.logo_quiz_admob", "com.melvolio.quran.audio", "com.melvolio.tasbih", "com.melvolio.hafeziquran", "com.melvolio.resumebuilder"};
    private String[] descritions = {"Meaning in your language. Search with your word/arabic to find related ayat. Audio for different reciters, sura & ayat wise. ", "Take your Contacts Backup to any Android/iPhone without any external service. Don\u2019t loose Contacts again. Secure them on own inbox/dropbox/device. Transfer to any new Android/iPhone without having duplicates. QR-Scan,Share numbers. ", "Keep each of your zikr counts.  Customise your wazifa or dhikr.", "Full year Salat time for Pakistan cities offline, can set alarm for wakt & Jamat.", "Urdu -> Arabic & Arabic -> Urdu Dictionary", "Your contacts are the most important data in your phone.\n\nIs it messed up?\n\nMake it clean and organised in single tap.", "For Kids Learning, Writing & Playing with English Alphabet, numbers, human body with images and audios.", "Logo quiz with hundreds of logos in 20+ exciting levels. Play for fun!", "Single time download to listen 58 popular Reciters Quran-telawat.\n\n1. Surawise audio (only telawat)\n2. Ayat wise Audio\n3. Audio with telawat &  translation (for 9 languages)", "\u0648\u0644\u0630\u0643\u0631 \u0671\u0644\u0644\u0647 \u0623\u06aa\u0628\u0631\n\nKeep each of your zikr counts. Customise your wazifa or dhikr.", "Hafizi Quran 15 lines.", "Features:\n1. Unlimited Cv / Resume you can add\n2. Add dynamic fields.\n3. Use necessary fields\n4. Check preview and select format\n5. Change font,size,space from settings\n6. Share the resume by email or social networks\n7. Tips to write a professional resume"};

    class ApplicationDetail {
        public String applicationDescription;
        public String applicationName;
        public int iconName;
        public String packageName;

        ApplicationDetail() {
        }
    }

    /**
     * Only defers to the base class.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public MoreApplicationHandler(Context context) {
        this.context = context;
    }

    /**
     * The params are ignored and every path returns an empty string.
     */
    @Override
    protected String doInBackground(String... params) {
        try {
            // An interrupt only cuts the wait short; the check still runs.
            Thread.sleep(10000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Collect the promoted apps that are not installed yet and pick one at random
        List<String> mList = new ArrayList<>();
        int i = 0;
        while (true) {
            if (i >= this.packages.length) {
                break;
            }
            if (!Utils.isAppInstalled(this.context, this.packages[i])) {
                mList.add(this.packages[i]);
            }
            i++;
        }
        // Shuffling makes mList.get(0) a random pick among the uninstalled apps.
        Collections.shuffle(mList);
        if (mList.size() > 0) {
            Log.i("DREG", "Found available application : " + mList.size());
            // Maps the chosen package back to its index in packages. Every entry of mList came
            // from packages, so a match is always found.
            int i2 = 0;
            while (true) {
                if (i2 >= this.packages.length) {
                    break;
                }
                if (this.packages[i2].equals(mList.get(0))) {
                    this.applicationDetail.packageName = this.packages[i2];
                    this.applicationDetail.applicationName = this.applicationNames[i2];
                    this.applicationDetail.applicationDescription = this.descritions[i2];
                    this.applicationDetail.iconName = this.iconNames[i2];
                    break;
                }
                i2++;
            }
            Calendar c = null;
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            // "kk" holds the next date on which the dialog may be shown
            if (Utils.isSharedPreferencesContains(this.context, "kk")) {
                // If parsing fails, c keeps the instant that date2 was taken from, so the after
                // test below is false and no dialog is shown.
                String storedDate = Utils.getString(this.context, "kk");
                c = Calendar.getInstance();
                Date date2 = c.getTime();
                try {
                    Date date = dateFormat.parse(storedDate);
                    c.setTime(date);
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                // The stored string parses to midnight at the start of its day. For a stored day
                // D, any time on D after midnight counts as after, so the dialog shows on D and
                // "kk" becomes D+1.
                boolean isGreater = date2.after(c.getTime());
                Log.i("DREG", "Date1: " + dateFormat.format(c.getTime()) + "\nDate2: " + dateFormat.format(date2));
                Log.i("DREG", "Is After: " + isGreater);
                if (isGreater) {
                    this.showDialog = true;
                    c.setTime(date2);
                    // This moves one day past now. The stored string keeps only the day part.
                    c.add(Calendar.DATE, this.UPDATE_INTERVAL_DAY);
                    Log.i("DREG", "Dialog shown.\nNext Date: " + dateFormat.format(c.getTime()));
                    Utils.putString(this.context, "kk", dateFormat.format(c.getTime()));
                }
                // Once "kk" exists, this branch always returns here, so the code below runs only
                // when no date has been stored yet.
                return "";
            }
            // First run: the dialog shows right away and the next allowed date is set to one day
            // later.
            this.showDialog = true;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, this.UPDATE_INTERVAL_DAY);
            Date now = Calendar.getInstance().getTime();
            Log.i("DREG", "Dialog First time shown.\nNext Date: " + dateFormat.format(now));
            Utils.putString(this.context, "kk", dateFormat.format(calendar.getTime()));
            return "";
        }
        // With nothing left to promote, showDialog stays false and no date is written.
        Log.i("DREG", "No uninstalled appllication : " + mList.size());
        return "";
    }

    /**
     * Runs on the UI thread after doInBackground, so it sees the fields written there.
     */
    @Override
    protected void onPostExecute(String unused) {
        if (this.showDialog) {
            suggestionDialog(this.context);
        } else {
            Log.i("DREG", "Not Showing Dialog");
        }
        super.onPostExecute(unused);
    }

    /**
     * Shows the suggestion untitled on a transparent background. Tapping
     * outside does not close the dialog; only the two buttons do.
     */
    public void suggestionDialog(final Context contexts) {
        // A finished or destroyed activity has no window left to show the dialog in.
        Activity activity = (Activity) this.context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_download);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        // The icon is set as the view's background, not its image source.
        img.setBackgroundResource(this.applicationDetail.iconName);
        TextView tv = (TextView) dialog.findViewById(R.id.tvChangeTranslator);
        tv.setText(this.applicationDetail.applicationName);
        TextView tv2 = (TextView) dialog.findViewById(R.id.tvReadMe);
        tv2.setText(this.applicationDetail.applicationDescription);
        Button btnCancel = (Button) dialog.findViewById(R.id.buttonCancel);
        // The button labels come from the contexts argument, while the dialog itself is built on
        // this.context.
        btnCancel.setText(contexts.getResources().getString(R.string.cancel));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        Button btnDownload = (Button) dialog.findViewById(R.id.buttonDownload);
        btnDownload.setText(contexts.getResources().getString(R.string.download));
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Casts contexts, so a caller has to pass an Activity here as well.
                Utils.gotoPlaystoreLink((Activity) contexts, MoreApplicationHandler.this.applicationDetail.packageName);
            }
        });
        dialog.show();
    }
}
