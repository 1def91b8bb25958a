/*
 * Stores sp_invert in the browser's shared preferences and then calls applyInvert on the browser's
 * active view right away, instead of setting the settings-changed flag as the other switches do.
 */
package app.listener;

import android.widget.CompoundButton;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class InvertToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final video_downloader_BrowserActivity browser;

    public InvertToggleListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit().putBoolean("sp_invert", true).commit();
            // commit finishes before applyInvert is called, so if applyInvert reads sp_invert it
            // sees the new value.
            video_downloader_BrowserActivity.applyInvert(browser, browser.activeView);
        } else {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit().putBoolean("sp_invert",false).commit();
            video_downloader_BrowserActivity.applyInvert(browser, browser.activeView);
        }
    }

}
