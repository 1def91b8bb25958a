/*
 * Stores a restart flag in shared preferences and closes the host fragment's activity.
 */
package app.dialog.listeners;

import android.content.SharedPreferences;
import android.view.View;

public class RestartAppListener implements View.OnClickListener {
    public final HostFragment host;
    public final SharedPreferences preferences;

    public RestartAppListener(HostFragment hostFragment, SharedPreferences sharedPreferences) {
        this.host = hostFragment;
        this.preferences = sharedPreferences;
    }

    public void onClick(View view) {
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // so the flag can be read as soon as the activity finishes.
        this.preferences.edit().putInt("restart_changed", 1).apply();
        this.host.getActivity().finish();
    }
}
