/*
 * On a long press of a grid cell, finds the GridAdapter at that position in the shared list and
 * asks the browser activity to show that item's menu.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.adapter.GridAdapter;

import java.util.List;

public class BrowserItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final video_downloader_BrowserActivity activity;

    public final List listView;

    public BrowserItemLongClickListener(video_downloader_BrowserActivity activity, List list) {
        this.activity = activity;
        this.listView = list;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {

        video_downloader_BrowserActivity.showGridItemMenu(activity, (GridAdapter) listView.get(position));
        // Returning true reports the long press as handled to the AdapterView for every cell,
        // whatever the menu does.
        return true;
    }
}
