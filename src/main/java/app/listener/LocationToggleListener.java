/*
 * Writes the location switch to the browser's shared preferences under the key from the
 * sp_location string resource, committing synchronously, and sets AppGlobals.settingsChanged for
 * both states.
 */
package app.listener;

import android.widget.CompoundButton;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import app.util.AppGlobals;

public class LocationToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final video_downloader_BrowserActivity browser;

    public LocationToggleListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit()
                    .putBoolean(browser.getString(R.string.sp_location), true).commit();
            // Setting the flag in both branches means any toggle, even back to the earlier value,
            // marks settings as changed.
            AppGlobals.settingsChanged = true;
        } else {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit()
                    .putBoolean(browser.getString(R.string.sp_location), false).commit();
            AppGlobals.settingsChanged = true;
        }
    }

}
