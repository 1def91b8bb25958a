/*
 * Shows the look preferences and listens for preference changes while the screen is resumed. A
 * change to sp_darkUI opens a bottom sheet offering a restart. Its OK listener receives the
 * changed preferences, and its cancel listener receives the sheet.
 */
package app.dialog.listeners;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;

/**
 * The look of the app (sp_darkUI, read by Toaster.applyTheme); a change takes effect after a
 * restart, which this screen offers.
 */
public class HostFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_look);
    }

    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so only changes made while this screen is
        // visible open the sheet.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every other key is ignored, even though it comes through the same preferences file.
        if (!"sp_darkUI".equals(key)) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.video_downloader_dialog_aion, null);
        ((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.settings_restart);
        ((Button) view.findViewById(R.id.action_ok)).setOnClickListener(new RestartAppListener(this, sharedPreferences));
        ((Button) view.findViewById(R.id.action_cancel)).setOnClickListener(new DismissDialogListener2(this, dialog));
        dialog.setContentView(view);
        dialog.show();
    }
}
