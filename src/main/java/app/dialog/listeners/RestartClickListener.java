/*
 * Records that a restart is needed in shared preferences, then closes the cache fragment's host
 * activity.
 */
package app.dialog.listeners;

import android.content.SharedPreferences;
import android.view.View;

public class RestartClickListener implements View.OnClickListener {
    public final CacheFragment fragment;
    public final SharedPreferences preferences;

    public RestartClickListener(CacheFragment cacheFragment, SharedPreferences sharedPreferences) {
        this.fragment = cacheFragment;
        this.preferences = sharedPreferences;
    }

    public void onClick(View view) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so finishing right after is fine.
        this.preferences.edit().putInt("restart_changed", 1).apply();
        this.fragment.getActivity().finish();
    }
}
