/*
 * Preference screen for whitelist management that reacts to taps by title resource: export and
 * import entries each start a task for the adblock, cookie or JavaScript whitelist, and the
 * remaining entries open the matching whitelist activity. Like the other settings screen, it
 * listens for shared-preference changes only between resume and pause and ignores those changes.
 */
package app.dialog.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_AdBlock;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_Cookie;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_Javascript;

import app.video.downloader.task.ExportWhitelistTask;
import app.video.downloader.task.ExportWhitelistCookieTask;
import app.video.downloader.task.ExportWhitelistJsTask;
import app.video.downloader.task.ImportWhitelistTask;
import app.video.downloader.task.ImportWhitelistCookieTask;
import app.video.downloader.task.ImportWhitelistJsTask;

public class SettingsFragment2 extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_start);
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    public void onPause() {
        super.onPause();
        // Removes the registration made in onResume, so no change callbacks arrive while paused.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Titles not listed here do nothing in this method and go straight to the superclass call.
        switch (preference.getTitleRes()) {
            case R.string.setting_title_export_whitelist:
                // Every tap creates a new task object, handed the current activity and run with an
                // empty argument array.
                new ExportWhitelistTask(getActivity()).execute(new Void[0]);
                break;
            case R.string.setting_title_export_whitelistCookie:
                new ExportWhitelistCookieTask(getActivity()).execute(new Void[0]);
                break;
            case R.string.setting_title_export_whitelistJS:
                new ExportWhitelistJsTask(getActivity()).execute(new Void[0]);
                break;
            case R.string.setting_title_import_whitelist:
                // The import cases mirror the export cases, one task per whitelist kind.
                new ImportWhitelistTask(getActivity()).execute(new Void[0]);
                break;
            case R.string.setting_title_import_whitelistCookie:
                new ImportWhitelistCookieTask(getActivity()).execute(new Void[0]);
                break;
            case R.string.setting_title_import_whitelistJS:
                new ImportWhitelistJsTask(getActivity()).execute(new Void[0]);
                break;
            case R.string.setting_title_whitelist:
                // The whitelist screens are started from the host activity, so getActivity() must
                // not return null when the tap arrives.
                getActivity().startActivity(new Intent(getActivity(), video_downloader_Whitelist_AdBlock.class));
                break;
            case R.string.setting_title_whitelistCookie:
                getActivity().startActivity(new Intent(getActivity(), video_downloader_Whitelist_Cookie.class));
                break;
            case R.string.setting_title_whitelistJS:
                getActivity().startActivity(new Intent(getActivity(), video_downloader_Whitelist_Javascript.class));
                break;
        }
        // The superclass result is returned for every tap, whether or not a case above matched.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    public void onResume() {
        super.onResume();
        // Pairs with the unregistration in onPause; the change callback registered here has an
        // empty body.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
}
