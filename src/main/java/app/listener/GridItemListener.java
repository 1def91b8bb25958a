package app.listener;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import java.util.Collections;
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

    /**
     * The grid moved the item at oldPosition to newPosition: ordinals become the new places, and
     * items is sorted by them so that it follows the grid.
     */
    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        for (int i = 0; i < items.size(); i++) {
            int place = i;
            if (i == oldPosition) {
                place = newPosition;
            } else if (oldPosition < i && i <= newPosition) {
                place = i - 1;
            } else if (newPosition <= i && i < oldPosition) {
                place = i + 1;
            }
            ((GridAdapter) items.get(i)).ordinal = place;
        }
        Collections.sort(items, new OrdinalComparator(this));
    }

}
