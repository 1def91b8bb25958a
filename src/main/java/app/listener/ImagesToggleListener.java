/*
 * Writes the images switch to the browser's shared preferences under the key from the sp_images
 * string resource, committing synchronously, and sets AppGlobals.settingsChanged whether the
 * switch is turned on or off.
 */
package app.listener;

import android.widget.CompoundButton;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import app.util.AppGlobals;

public class ImagesToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final video_downloader_BrowserActivity browser;

    public ImagesToggleListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit()
                    .putBoolean(browser.getString(R.string.sp_images), true).commit();
            // Setting the flag in each branch means any toggle, even back to the earlier value,
            // marks settings as changed.
            AppGlobals.settingsChanged = true;
        } else {
            video_downloader_BrowserActivity.getSharedPrefs(browser).edit()
                    .putBoolean(browser.getString(R.string.sp_images), false).commit();
            AppGlobals.settingsChanged = true;
        }
    }

}
