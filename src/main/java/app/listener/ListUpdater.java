package app.listener;

import android.widget.BaseAdapter;

/**
 * Refreshes the records list that an album tab shows.
 */
public class ListUpdater {

    /**
     * One static slot: refresh only reaches the adapter stored last.
     */
    public static BaseAdapter adapter;

    /**
     * Does nothing while no adapter has been stored.
     */
    public static void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
