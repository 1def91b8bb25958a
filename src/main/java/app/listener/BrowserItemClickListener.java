/*
 * Opens the page behind a tapped grid cell: the click position indexes the shared list, the
 * element is cast to GridAdapter and its url field is passed to the activity's openUrl.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.adapter.GridAdapter;

import java.util.List;

public class BrowserItemClickListener implements AdapterView.OnItemClickListener {

    public final video_downloader_BrowserActivity activity;

    public final List listView;

    public BrowserItemClickListener(video_downloader_BrowserActivity activity, List list) {
        this.activity = activity;
        this.listView = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Each list element must be a GridAdapter and position must lie within the list, or the
        // cast or get throws.
        video_downloader_BrowserActivity.openUrl(activity, ((GridAdapter) listView.get(position)).url);
    }
}
