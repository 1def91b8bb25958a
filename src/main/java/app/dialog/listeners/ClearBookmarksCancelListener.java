/*
 * Cancel-button handler for the clear-bookmarks prompt: it cancels whatever bottom sheet the
 * settings fragment holds in its dialog field when tapped.
 */
package app.dialog.listeners;

import android.view.View;

public class ClearBookmarksCancelListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ClearBookmarksCancelListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public void onClick(View view) {
        this.fragment.dialog.cancel();
    }
}
