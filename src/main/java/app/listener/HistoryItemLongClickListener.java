/*
 * Long-press handler that builds a context menu sheet for a history row. It reads the row's id,
 * title, URL, icon and attachment from the list's cursor and inflates the menu layout. Each of
 * five items is bound into the activity, made visible and given a listener carrying the fields it
 * needs. The sheet then becomes the activity's current dialog and is shown. Those listeners keep
 * this object to reach the activity, database adapter and layout.
 */
package app.listener;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.video.browser.database.DatabaseAdapter;
import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloaderView.NinjaRelativeLayout;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final video_downloader_BrowserActivity activity;
    public final DatabaseAdapter databaseAdapter;
    public final NinjaRelativeLayout layout;

    public HistoryItemLongClickListener(video_downloader_BrowserActivity activity, DatabaseAdapter adapter, NinjaRelativeLayout layout) {
        this.activity = activity;
        this.databaseAdapter = adapter;
        this.layout = layout;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        // The cast assumes a cursor-backed list adapter; the columns are read without moving the
        // cursor, relying on the adapter having placed it on this row.
        Cursor cursor = (Cursor) video_downloader_BrowserActivity.getHistoryList(this.activity).getItemAtPosition(position);
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
        // query, so a schema mismatch fails here instead of yielding nulls.
        String rowId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        String title = cursor.getString(cursor.getColumnIndexOrThrow("pass_title"));
        String url = cursor.getString(cursor.getColumnIndexOrThrow("pass_content"));
        String icon = cursor.getString(cursor.getColumnIndexOrThrow("pass_icon"));
        String filename = cursor.getString(cursor.getColumnIndexOrThrow("pass_attachment"));
        // The new sheet fills the activity's dialog slot before the menu listeners are built, so
        // DeleteItemClickListener's getDialog call cancels this sheet.
        video_downloader_BrowserActivity.setDialog(this.activity, new android.support.design.widget.BottomSheetDialog(this.activity));
        View view = View.inflate(this.activity, R.layout.video_downloader_diag_menu_context, null);
        // Each item is bound into the activity first and then fetched back through its getter;
        // configuring it before binding would touch the previously bound view.
        video_downloader_BrowserActivity.bindMenuNewTab(this.activity, (LinearLayout) view.findViewById(R.id.tv2_menu_newTab));
        video_downloader_BrowserActivity.getMenuNewTabItem(this.activity).setVisibility(View.VISIBLE);
        video_downloader_BrowserActivity.getMenuNewTabItem(this.activity).setOnClickListener(new OpenInNewTabListener(this, url, icon, filename));
        video_downloader_BrowserActivity.bindMenuNewTabOpen(this.activity, (LinearLayout) view.findViewById(R.id.tv2_menu_newTab_open));
        video_downloader_BrowserActivity.getMenuNewTabOpenItem(this.activity).setVisibility(View.VISIBLE);
        video_downloader_BrowserActivity.getMenuNewTabOpenItem(this.activity).setOnClickListener(new OpenUrlListener(this, url, icon, filename));
        video_downloader_BrowserActivity.bindMenuNotification(this.activity, (LinearLayout) view.findViewById(R.id.tv2_menu_notification));
        video_downloader_BrowserActivity.getMenuNotificationItem(this.activity).setVisibility(View.VISIBLE);
        video_downloader_BrowserActivity.getMenuNotificationItem(this.activity).setOnClickListener(new ShowNotificationListener(this, icon, filename));
        video_downloader_BrowserActivity.bindMenuEdit(this.activity, (LinearLayout) view.findViewById(R.id.tv2_menu_edit));
        video_downloader_BrowserActivity.getMenuEditItem(this.activity).setVisibility(View.VISIBLE);
        video_downloader_BrowserActivity.getMenuEditItem(this.activity).setOnClickListener(new EditItemClickListener(this, icon, filename, title, rowId, url));
        video_downloader_BrowserActivity.bindMenuDelete(this.activity, (LinearLayout) view.findViewById(R.id.tv2_menu_delete));
        video_downloader_BrowserActivity.getMenuDeleteItem(this.activity).setVisibility(View.VISIBLE);
        // The delete listener gets the row id rather than the URL, so the entry is identified by
        // its _id column.
        video_downloader_BrowserActivity.getMenuDeleteItem(this.activity).setOnClickListener(new DeleteItemClickListener(this, rowId));
        video_downloader_BrowserActivity.getDialog(this.activity).setContentView(view);
        video_downloader_BrowserActivity.getDialog(this.activity).show();
        // Returning true consumes the long press, so the list does not also deliver an item click
        // for it.
        return true;
    }
}
