/*
 * Records the user agent switch under the key from sp_user_agent as the string "1" when on and "0"
 * when off, committed synchronously, without setting the settings-changed flag.
 */
package app.listener;

import android.widget.CompoundButton;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class UserAgentToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final video_downloader_BrowserActivity browser;
    public UserAgentToggleListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The value is stored as a string, not a boolean, so it must be read back with getString.
        if(isChecked) {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit()
                    .putString(browser.getString(R.string.sp_user_agent), "1").commit();
        } else {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit()
                    .putString(browser.getString(R.string.sp_user_agent), "0").commit();
        }
    }

}
