package app.dialog.listeners;

import android.view.View;

import app.util.ClipboardUtils;

/**
 * Clears the bookmarks, then closes the dialog.
 */
public class ClearBookmarksOkListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ClearBookmarksOkListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    /**
     * Clears the bookmarks through ClipboardUtils, then closes the fragment's current dialog.
     */
    public void onClick(View view) {
        ClipboardUtils.clearClipboard(this.fragment.getActivity());
        this.fragment.dialog.cancel();
    }
}
