/*
 * On click, cancels the dialog currently held in the settings fragment's dialog field.
 */
package app.dialog.listeners;

import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public CloseDialogListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public void onClick(View view) {
        // The field is read at click time, so it must be set by then.
        this.fragment.dialog.cancel();
    }
}
