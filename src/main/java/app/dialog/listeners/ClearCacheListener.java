/*
 * Empties the app's cache directory through ClipboardUtils on click, then closes the settings
 * fragment's dialog.
 */
package app.dialog.listeners;

import android.content.Context;
import android.view.View;

import app.util.ClipboardUtils;

import java.io.File;

public class ClearCacheListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ClearCacheListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public void onClick(View view) {
        Context activity = this.fragment.getActivity();
        // A detached fragment gives a null activity, and the NullPointerException lands in this
        // catch too, so nothing propagates.
        try {
            File cacheDir = activity.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                ClipboardUtils.deleteDirectory(cacheDir);
            }
        } catch (Exception unused) {
        }
        // Runs whether or not the deletion succeeded.
        this.fragment.dialog.cancel();
    }
}
