package app.listener;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;
import app.adapter.GridAdapter;

/**
 * Keeps the list handed in by the caller; the browser argument is ignored and adapter starts null.
 */
public class GridItemListener implements DynamicGridView.OnDragListener {

    public final List items;
    public GridAdapter adapter;

    public GridItemListener(video_downloader_BrowserActivity browser, List items) {
        this.items = items;
    }

}
