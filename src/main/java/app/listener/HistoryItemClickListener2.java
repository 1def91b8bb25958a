/*
 * Opens a tapped history row. It reads the URL from the row's record_item_url text and puts it in
 * the activity's input box with the cursor at the end. It then loads that URL and applies the
 * input box.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class HistoryItemClickListener2 implements AdapterView.OnItemClickListener {
    public final video_downloader_BrowserActivity activity;

    public HistoryItemClickListener2(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The URL is taken from the shown row view rather than the adapter data, so exactly the
        // displayed text is loaded.
        String url = ((TextView) view.findViewById(R.id.record_item_url)).getText().toString();
        video_downloader_BrowserActivity.getInputBox(this.activity).setText(url);
        video_downloader_BrowserActivity.getInputBox(this.activity).setSelection(url.length());
        video_downloader_BrowserActivity.openUrl(this.activity, url);
        video_downloader_BrowserActivity.applyUrlInput(this.activity, video_downloader_BrowserActivity.getInputBox(this.activity));
    }
}
