/*
 * Steps the stored font size through 100, 125, 150 and 175 on each click, then shows the stored
 * value in the given TextView. The value is a string under "sp_fontSize" in the activity's shared
 * preferences, read as "100" when missing, and each step is written with commit so the final read
 * sees it.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class FontSizeClickListener2 implements View.OnClickListener {

    public final video_downloader_BrowserActivity activity;

    public final TextView fontSizeText;

    public FontSizeClickListener2(video_downloader_BrowserActivity activity, TextView fontSizeText) {
        this.activity = activity;
        this.fontSizeText = fontSizeText;
    }

    @Override
    public void onClick(View view) {
        // Example: a stored "125" fails this test, matches the next one, and "150" is committed
        // and displayed.
        if (video_downloader_BrowserActivity.getSharedPrefs(activity).getString("sp_fontSize", "100").equals("100")) {
            video_downloader_BrowserActivity.getSharedPrefs(activity).edit().putString("sp_fontSize", "125").commit();
        } else if (video_downloader_BrowserActivity.getSharedPrefs(activity).getString("sp_fontSize", "100").equals("125")) {
            video_downloader_BrowserActivity.getSharedPrefs(activity).edit().putString("sp_fontSize", "150").commit();
        } else if (video_downloader_BrowserActivity.getSharedPrefs(activity).getString("sp_fontSize", "100").equals("150")) {
            video_downloader_BrowserActivity.getSharedPrefs(activity).edit().putString("sp_fontSize", "175").commit();
        } else {
            // For "175" or any value outside 100, 125 and 150, nothing is written, so the value is
            // shown as already stored.
            video_downloader_BrowserActivity.getSharedPrefs(activity).getString("sp_fontSize", "100").equals("175");
        }
        fontSizeText.setText(video_downloader_BrowserActivity.getSharedPrefs(activity).getString("sp_fontSize", "100"));
    }
}
