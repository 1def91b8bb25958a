package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.app.Fragment;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;

import app.dialog.listeners.SettingsFragment;

/**
 * The settings screen: shows SettingsFragment; a preference naming a fragment (whitelists,
 * backup, look) opens that fragment in its place, and Back returns.
 */
public class video_downloader_Settings_ClearActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        getFragmentManager().beginTransaction().replace(android.R.id.content, Fragment.instantiate(this, pref.getFragment()))
                .addToBackStack(null).commit();
        return true;
    }
}
