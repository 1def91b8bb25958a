package app.video.browser.database;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.elberio.storysaverwpvideodownload.R;

/**
 * Shows records rows (columns _id, pass_title, pass_content, pass_icon, pass_attachment, as
 * DatabaseManager.getRecords gives them) with their title and address.
 */
public class DatabaseAdapter extends SimpleCursorAdapter {

    public DatabaseAdapter(Context context, Cursor cursor) {
        // Columns map in order: pass_title to record_item_title, pass_content to record_item_url.
        // The cursor must carry _id. Flags 0 means no content observer is registered.
        super(context, R.layout.video_downloader_record_item, cursor, new String[]{"pass_title", "pass_content"},
                new int[]{R.id.record_item_title, R.id.record_item_url}, 0);
    }
}
