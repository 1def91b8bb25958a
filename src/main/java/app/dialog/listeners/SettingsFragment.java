/*
 * Preference screen that acts on taps by the tapped preference's title resource: exporting
 * bookmarks, showing the how-to guide, or opening a confirmation bottom sheet for clearing
 * bookmarks, cache, cookies or history. Each confirmation reuses one layout with its own text and
 * button handlers, and the sheet is kept in the public dialog field, which those handlers cancel
 * when a button is pressed. While resumed the fragment is registered as a shared-preference
 * listener, though its change callback does nothing.
 */
package app.dialog.listeners;

import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;

import java.io.File;

import android.support.design.widget.BottomSheetDialog;
import app.guide.GuideDialogFragment;
import app.util2.Toaster;
import app.video.downloader.task.ExportBookmarksTask;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Holds the most recently built confirmation sheet; each new confirmation replaces it, and the
     * button handlers cancel whatever it holds when they run.
     */
    public BottomSheetDialog dialog;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_clear);
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no change callbacks arrive while the
        // fragment is paused.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        View view;
        // Only preferences whose title matches one of these string resources trigger an action;
        // any other tap falls through to the superclass call.
        switch (preference.getTitleRes()) {

            case R.string.setting_title_export_bookmarks:
                // The Documents directory constant exists only from API 19, so earlier versions
                // skip preparing the browser_backup folder.
                if (Build.VERSION.SDK_INT >= 19) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "browser_backup//");
                    if (Build.VERSION.SDK_INT >= 23) {
                        // From API 23 write access is a runtime permission; a result other than 0,
                        // PERMISSION_GRANTED, shows a toast and the folder is not created.
                        if (getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            Toaster.showMessageRes(getActivity(), R.string.toast_permission_sdCard_sec);
                        } else if (!file.exists()) {
                            file.mkdirs();
                        }
                    } else if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                // The export task is started in every branch, whether or not the folder was
                // created or permission was granted.
                new ExportBookmarksTask(getActivity()).execute(new Void[0]);
                break;

            case R.string.clear_title_bookmarks:
                // A new sheet is built and stored in the dialog field before its buttons are
                // wired, so ClearBookmarksOkListener and ClearBookmarksCancelListener cancel this
                // sheet.
                this.dialog = new BottomSheetDialog(getActivity());
                view = View.inflate(getActivity(), R.layout.video_downloader_dialog_aion, null);
                ((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.toast_clear1);
                ((Button) view.findViewById(R.id.action_ok)).setOnClickListener(new ClearBookmarksOkListener(this));
                ((Button) view.findViewById(R.id.action_cancel)).setOnClickListener(new ClearBookmarksCancelListener(this));
                // The inflated layout is set as the sheet's content before the sheet is shown.
                this.dialog.setContentView(view);
                this.dialog.show();
                break;

            // Same pattern as the bookmarks case, with the cache message and ClearCacheListener
            // and CloseDialogListener on the two buttons.
            case R.string.clear_title_cache:
                this.dialog = new BottomSheetDialog(getActivity());
                view = View.inflate(getActivity(), R.layout.video_downloader_dialog_aion, null);
                ((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.toast_clear);
                ((Button) view.findViewById(R.id.action_ok)).setOnClickListener(new ClearCacheListener(this));
                ((Button) view.findViewById(R.id.action_cancel)).setOnClickListener(new CloseDialogListener(this));
                this.dialog.setContentView(view);
                this.dialog.show();
                break;
            // The confirm button gets ClearCookiesOkListener, which removes all WebView cookies
            // and then cancels this sheet.
            case R.string.clear_title_cookie:
                this.dialog = new BottomSheetDialog(getActivity());
                view = View.inflate(getActivity(), R.layout.video_downloader_dialog_aion, null);
                ((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.toast_clear3);
                ((Button) view.findViewById(R.id.action_ok)).setOnClickListener(new ClearCookiesOkListener(this));
                ((Button) view.findViewById(R.id.action_cancel)).setOnClickListener(new ClearCookiesCancelListener(this));
                this.dialog.setContentView(view);
                this.dialog.show();
                break;
            // History uses the same layout again, with ActivityCleanListener for confirm and
            // DismissDialogListener for cancel.
            case R.string.clear_title_history:
                this.dialog = new BottomSheetDialog(getActivity());
                view = View.inflate(getActivity(), R.layout.video_downloader_dialog_aion, null);
                ((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.toast_clear2);
                ((Button) view.findViewById(R.id.action_ok)).setOnClickListener(new ActivityCleanListener(this));
                ((Button) view.findViewById(R.id.action_cancel)).setOnClickListener(new DismissDialogListener(this));
                this.dialog.setContentView(view);
                this.dialog.show();
                break;
            // The guide is shown as a dialog fragment tagged "guide" through this fragment's
            // FragmentManager.
            case R.string.how_to_download:
                FragmentManager fragmentManager = getFragmentManager();
                GuideDialogFragment guideDialogFragment = new GuideDialogFragment();
                guideDialogFragment.show(fragmentManager, "guide");
                break;
        }
        // Returns the superclass result for every tap, handled above or not.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the listener attached only between
        // resume and pause.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
}
