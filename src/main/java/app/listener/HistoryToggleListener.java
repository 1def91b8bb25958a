/*
 * Stores the history switch as the boolean saveHistory in the browser's shared preferences,
 * committed synchronously. Unlike the cookies, images and location switches, it does not set
 * AppGlobals.settingsChanged.
 */
package app.listener;

import android.widget.CompoundButton;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class HistoryToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final video_downloader_BrowserActivity browser;

    public HistoryToggleListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit().putBoolean("saveHistory", true).commit();

        } else {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit().putBoolean("saveHistory",false).commit();
        }
    }

}
