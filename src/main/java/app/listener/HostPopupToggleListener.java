/*
 * Toggles the host of the URL given at construction in the activity's popup manager and swaps the
 * button icon to reflect the result. The listed check uses the current web view's URL, but the
 * domain added or removed comes from the stored URL.
 */
package app.listener;

import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class HostPopupToggleListener implements View.OnClickListener {
    public final video_downloader_BrowserActivity activity;
    public final ImageButton button;
    public final String url;

    public HostPopupToggleListener(video_downloader_BrowserActivity activity, ImageButton button, String urlToLoad) {
        this.activity = activity;
        this.button = button;
        this.url = urlToLoad;
    }

    @Override
    public void onClick(View v) {
        // When the page is listed the domain is dropped and the red close icon appears; otherwise
        // it is added and the green check appears.
        if (video_downloader_BrowserActivity.getPopupManager(this.activity).isListed(video_downloader_BrowserActivity.getCurrentWebView(this.activity).getUrl())) {
            this.button.setImageResource(R.drawable.ic_action_close_red);
            video_downloader_BrowserActivity.getPopupManager(this.activity).removeDomain(Uri.parse(this.url).getHost().replace("www.", "").trim());
            return;
        }
        this.button.setImageResource(R.drawable.check_green);
        video_downloader_BrowserActivity.getPopupManager(this.activity).addDomain(Uri.parse(this.url).getHost().replace("www.", "").trim());
    }
}
