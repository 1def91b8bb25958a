/*
 * Backs up or restores two files, the app database and the default preferences XML, by copying
 * them between the app's data folder and BackupFileTask.backupFolder(). A click on either backup
 * entry builds the four file paths and shows a confirmation sheet. The sheet's OK listener gets
 * those paths in copy order, transferFile does the byte copy, and onTransferFinished then offers a
 * restart through a second sheet.
 */
package app.dialog.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.video.downloader.task.BackupFileTask;

/**
 * Backs up the app's database and default preferences to the backup folder and restores them,
 * each after a confirmation; afterwards it offers a restart.
 */
public class CacheFragment extends PreferenceFragment {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_backup);
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // The two entries are told apart only by their title resource, so changing a title in
        // preference_backup.xml changes which branch runs. Any other preference skips the block
        // and goes straight to the superclass call.
        int title = preference.getTitleRes();
        if (title == R.string.settings_backup_data || title == R.string.settings_restore_data) {
            File database = getActivity().getDatabasePath("Ninja4.db");
            // The default preferences live at <dataDir>/shared_prefs/<package>_preferences.xml.
            // They are copied as a raw file, not through the SharedPreferences API.
            File prefs = new File(new File(getActivity().getApplicationInfo().dataDir, "shared_prefs"), getActivity().getPackageName() + "_preferences.xml");
            File backupDatabase = new File(BackupFileTask.backupFolder(), database.getName());
            File backupPrefs = new File(BackupFileTask.backupFolder(), "preferences.xml");
            boolean backup = title == R.string.settings_backup_data;
            BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
            View view = View.inflate(getActivity(), R.layout.video_downloader_dialog_aion, null);
            ((TextView) view.findViewById(R.id.dialog_text)).setText(backup ? R.string.settings_backup_confirm : R.string.settings_restore_confirm);
            ((Button) view.findViewById(R.id.action_ok)).setOnClickListener(backup
                    ? new StorageActionListener(this, dialog, database, backupDatabase, prefs, backupPrefs)
                    : new StorageActionListener(this, dialog, backupDatabase, database, backupPrefs, prefs));
            ((Button) view.findViewById(R.id.action_cancel)).setOnClickListener(new CancelClickListener(this, dialog));
            dialog.setContentView(view);
            dialog.show();
        }
        // Reached for every preference, so the superclass still handles its own clicks.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /** Copies {@code from} over {@code to}, making {@code to}'s folder; a missing {@code from} is skipped. */
    public static void transferFile(CacheFragment fragment, File from, File to) throws IOException {
        // A restore run before any backup exists leaves the live file untouched instead of
        // throwing.
        if (!from.exists()) {
            return;
        }
        // mkdirs returns false when the folder already exists, so its result is not checked. If
        // the folder is still absent, the FileOutputStream below throws.
        to.getParentFile().mkdirs();
        // Opening the output stream replaces the target's contents. Try-with-resources closes both
        // streams even when a read or write throws.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop. Only the n bytes actually read
            // are written, so the last, partly filled buffer is copied exactly.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void onTransferFinished(CacheFragment fragment) {
        // The running app reads the default preferences again when a restore changed their file.
        fragment.getActivity().getSharedPreferences(fragment.getActivity().getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences prefs = video_downloader_MyApplicaionclass.prefs;
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.getActivity());
        View view = View.inflate(fragment.getActivity(), R.layout.video_downloader_dialog_aion, null);
        ((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.settings_restart);
        ((Button) view.findViewById(R.id.action_ok)).setOnClickListener(new RestartClickListener(fragment, prefs));
        ((Button) view.findViewById(R.id.action_cancel)).setOnClickListener(new CancelDialogListener(fragment, dialog));
        dialog.setContentView(view);
        dialog.show();
    }
}
