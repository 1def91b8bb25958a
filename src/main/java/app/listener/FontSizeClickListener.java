/*
 * Lowers the font size stored under sp_fontSize by one level and shows the resulting value in the
 * given label. Sizes are strings among 100, 125, 150 and 175, and 100 is assumed when nothing is
 * stored.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class FontSizeClickListener implements View.OnClickListener {

    public final video_downloader_BrowserActivity browser;
    public final TextView label;

    public FontSizeClickListener(video_downloader_BrowserActivity browser, TextView label) {
        this.browser = browser;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Step the font size down by one level; 100 is the minimum
        if (!video_downloader_BrowserActivity.getSharedPrefs(browser).getString("sp_fontSize", "100").equals("100")) {
            // Each branch maps a stored value to the next one down, e.g. "150" becomes "125". A
            // value outside the known set, such as "110", matches no branch and is left unchanged.
            if (video_downloader_BrowserActivity.getSharedPrefs(browser).getString("sp_fontSize", "100").equals("125")) {
                video_downloader_BrowserActivity.getSharedPrefs(browser).edit().putString("sp_fontSize", "100").commit();
            } else if (video_downloader_BrowserActivity.getSharedPrefs(browser).getString("sp_fontSize", "100").equals("150")) {
                video_downloader_BrowserActivity.getSharedPrefs(browser).edit().putString("sp_fontSize", "125").commit();
            } else if (video_downloader_BrowserActivity.getSharedPrefs(browser).getString("sp_fontSize", "100").equals("175")) {
                video_downloader_BrowserActivity.getSharedPrefs(browser).edit().putString("sp_fontSize", "150").commit();
            }
        }
        // The label is filled from the stored preference after the commit, so it shows the value
        // actually saved, including an unchanged one.
        label.setText(video_downloader_BrowserActivity.getSharedPrefs(browser).getString("sp_fontSize", "100"));
    }

}
