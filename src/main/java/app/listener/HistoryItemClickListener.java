/*
 * Opens the URL of the clicked history entry in the browser activity. The adapter position indexes
 * straight into items, which must hold VideoItem objects in the same order as the shown rows.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.database.VideoItem;

import java.util.List;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final video_downloader_BrowserActivity browser;
    public final List items;

    public HistoryItemClickListener(video_downloader_BrowserActivity browser, List items) {
        this.browser = browser;
        this.items = items;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        video_downloader_BrowserActivity.openUrl(this.browser, ((VideoItem) this.items.get(position)).url);
    }
}
