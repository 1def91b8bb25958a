/*
 * Mirrors the cookies switch into the browser's shared preferences under the key read from the
 * sp_cookies string resource.
 */
package app.listener;

import android.widget.CompoundButton;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import app.util.AppGlobals;

/**
 * Stores the cookies switch state in shared preferences and raises the settings-changed flag.
 */
public class CookiesToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final video_downloader_BrowserActivity browser;

    public CookiesToggleListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches write the same key and differ only in the stored value; the flag is set
        // either way, so turning the switch on and back off still marks settings as changed.
        if(isChecked) {
            // commit writes synchronously on the calling thread, so the value is stored before the
            // flag below is set.
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit()
                    .putBoolean(browser.getString(R.string.sp_cookies), true).commit();
            AppGlobals.settingsChanged = true;

        } else {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit()
                    .putBoolean(browser.getString(R.string.sp_cookies), false).commit();
            AppGlobals.settingsChanged = true;
        }
    }

}
