/*
 * Stores the ad-block switch state in the activity's shared preferences under the sp_ad_block key
 * and raises AppGlobals.settingsChanged so other code knows a setting moved.
 */
package app.listener;

import android.widget.CompoundButton;

import app.util.AppGlobals;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class AdBlockToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final video_downloader_BrowserActivity activity;

    public AdBlockToggleListener(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches commit synchronously and then set the changed flag; they differ only in
        // the boolean written, true when checked.
        if (isChecked) {
            video_downloader_BrowserActivity.getSharedPrefs(this.activity).edit().putBoolean(this.activity.getString(R.string.sp_ad_block), true).commit();
            AppGlobals.settingsChanged = true;
            return;
        }
        video_downloader_BrowserActivity.getSharedPrefs(this.activity).edit().putBoolean(this.activity.getString(R.string.sp_ad_block), false).commit();
        AppGlobals.settingsChanged = true;
    }
}
