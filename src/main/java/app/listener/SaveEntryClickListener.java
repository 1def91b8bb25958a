/*
 * Save button of the rename dialog for a grid entry. A blank title is rejected with a toast.
 * Otherwise it opens the bookmark database, writes the new title into the item and updates the
 * matching GRID row. The update runs only when title, URL and file name are non-blank and the
 * ordinal is non-negative. It then closes the helper and applies the input field through
 * applyUrlInput.
 */
package app.listener;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.EditText;

import app.database.BookmarkDbHelper;
import app.adapter.GridAdapter;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class SaveEntryClickListener implements DialogInterface.OnClickListener {
    public final video_downloader_BrowserActivity activity;
    public final EditText inputField;
    public final GridAdapter item;

    public SaveEntryClickListener(video_downloader_BrowserActivity activity, EditText input, GridAdapter item) {
        this.activity = activity;
        this.inputField = input;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming first means input of only spaces counts as empty and is rejected before any
        // database work.
        String newTitle = inputField.getText().toString().trim();
        if (newTitle.isEmpty()) {
            app.util2.Toaster.showBottomDialog(activity, activity.getString(R.string.toast_input_empty));
            return;
        }

        final SQLiteOpenHelper helper = new BookmarkDbHelper(activity);

        SQLiteDatabase database = helper.getWritableDatabase();

        app.log.Logger.log("database ..database...", database);


        // The in-memory item takes the new title even when the row update below is skipped.
        item.title = newTitle;

        // For example, an item whose file name is empty or whose ordinal is -1 leaves its stored
        // row unchanged.
        if (item != null && item.title != null && !item.title.trim().isEmpty() && item.url != null && !item.url.trim().isEmpty() && item.fileName != null && !item.fileName.trim().isEmpty() && item.ordinal >= 0) {
            ContentValues values = new ContentValues();
            values.put("TITLE", item.title.trim());
            values.put("URL", item.url.trim());
            values.put("FILENAME", item.fileName.trim());
            values.put("ORDINAL", item.ordinal);

            // Rows are matched on the URL column, so every GRID row with this URL gets the same
            // values; if none matches, nothing is written.
            database.update("GRID", values, "URL=?", new String[] {item.url});
        }

        // Closing the helper releases the database opened above; applyUrlInput then runs with the
        // field that holds the new title.
        helper.close();
        video_downloader_BrowserActivity.applyUrlInput(activity, inputField);
    }
}
