/*
 * Finishes grid rearranging by leaving the grid's edit mode, hiding the label and showing the grid
 * container. It then saves the arrangement by emptying the GRID table and reinserting each list
 * item, and confirms with a toast.
 */
package app.listener;

import android.view.View;

import app.database.DatabaseManager;
import app.adapter.GridAdapter;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import java.util.Iterator;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

public class RelayoutClickListener implements View.OnClickListener {
    public final video_downloader_BrowserActivity activity;
    public final DynamicGridView gridView;
    public final List items;

    public RelayoutClickListener(video_downloader_BrowserActivity activity, DynamicGridView gridView, List items) {
        this.activity = activity;
        this.gridView = gridView;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        this.gridView.stopEditMode();
        video_downloader_BrowserActivity.getLabelView(this.activity).setVisibility(View.GONE);
        video_downloader_BrowserActivity.getGridContainer(this.activity).setVisibility(View.VISIBLE);
        DatabaseManager manager = new DatabaseManager(this.activity);
        manager.openDatabase(true);
        // Rewrite the whole grid table in the current item order
        manager.database.execSQL("DELETE FROM GRID");
        // Items are written in list order, so the list must already hold the user's arrangement
        // when the button is clicked.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            // The raw list is cast item by item; a non-GridAdapter element throws mid-loop, after
            // the table has already been emptied.
            manager.addGridItem((GridAdapter) it.next());
        }
        // The database is closed through the manager's helper only after every insert has run.
        manager.helper.close();
        app.util2.Toaster.showBottomDialog(this.activity, this.activity.getString(R.string.toast_relayout_successful));
    }
}
