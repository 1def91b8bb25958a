/*
 * Runs the activity-level clear through ClipboardUtils and then closes the settings fragment's
 * dialog when the attached view is clicked.
 */
package app.dialog.listeners;

import android.view.View;

import app.util.ClipboardUtils;

public class ActivityCleanListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ActivityCleanListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public void onClick(View view) {
        // Runs before the cancel, so an exception thrown here leaves the dialog open.
        ClipboardUtils.clearData(this.fragment.getActivity());
        this.fragment.dialog.cancel();
    }
}
