/*
 * Handles the editor action of the browser's input box: trimmed input becomes a search query with
 * YouTube exclusions, which is logged, passed to openUrl, and followed by hiding the soft
 * keyboard. Without a current tab nothing happens, and empty input only shows a bottom dialog.
 */
package app.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.log.Logger;
import app.util2.Toaster;

public class BrowserSearchListener implements TextView.OnEditorActionListener {
    public final video_downloader_BrowserActivity activity;


    public BrowserSearchListener(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (activity.currentTab == null) {
            // false lets the editor's default action handling run.
            return false;
        }
        String input = video_downloader_BrowserActivity.getInputBox(activity).getText().toString().trim();
        // YouTube results are excluded from every search
        String query = input + " -youtube -site:youtube.com";
        // Example: input "cats" gives "cats -youtube -site:youtube.com". The check tests input,
        // not query, because query always carries the suffix.
        if (input.isEmpty()) {
            Toaster.showBottomDialog(activity, activity.getString(R.string.toast_input_empty));
            // true reports the action as handled after the empty-input message.
            return true;
        }
        Logger.log("query......", query);
        video_downloader_BrowserActivity.openUrl(activity, query);
        video_downloader_BrowserActivity.hideSoftInput(activity, video_downloader_BrowserActivity.getInputBox(activity));
        return false;
    }
}
