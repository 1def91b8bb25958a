/*
 * Cancel-button handler for the cookie-clearing prompt: it cancels the dialog the settings
 * fragment currently holds in its dialog field.
 */
package app.dialog.listeners;

import android.view.View;

public class ClearCookiesCancelListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ClearCookiesCancelListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public void onClick(View view) {
        this.fragment.dialog.cancel();
    }
}
