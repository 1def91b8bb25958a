/*
 * Adds the domain typed into the whitelist field to the JavaScript whitelist on click. Empty input
 * and input that fails ClipboardUtils.isValidDomain each get their own toast. Valid input is
 * checked against the JAVASCRIPT table by exact match. A new domain is saved through
 * JavascriptWhitelistStore, inserted at the head of the activity's list, and announced once the
 * adapter has been notified.
 */
package app.listener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_Javascript;

import app.util2.Toaster;
import app.download.JavascriptWhitelistStore;
import app.database.BookmarkDbHelper;
import app.log.Logger;
import app.util.ClipboardUtils;

public class AddJavascriptDomainClickListener implements View.OnClickListener {
    public final video_downloader_Whitelist_Javascript javascriptActivity;

    public AddJavascriptDomainClickListener(video_downloader_Whitelist_Javascript javascriptActivity) {
        this.javascriptActivity = javascriptActivity;
    }

    public void onClick(View v) {
        // The trim happens here, so leading and trailing spaces never reach the lookup, the store
        // or the list.
        String domain = ((EditText) this.javascriptActivity.findViewById(R.id.whitelist_edit)).getText().toString().trim();
        if (domain.isEmpty()) {
            Toaster.showMessageRes(this.javascriptActivity, R.string.toast_input_empty);
        } else if (ClipboardUtils.isValidDomain(domain)) {
            SQLiteOpenHelper helper = new BookmarkDbHelper(this.javascriptActivity);
            SQLiteDatabase db = helper.getWritableDatabase();
            Logger.log("database ..database...", db);
            Cursor cursor = null;
            // The lookup uses a bound "DOMAIN=?" argument, so the typed text is not spliced into
            // the SQL. A row found by moveToFirst marks the domain as a duplicate, while a null
            // cursor counts as not found.
            boolean exists = (domain == null || domain.trim().isEmpty() || (cursor = db.query("JAVASCRIPT", new String[]{"DOMAIN"}, "DOMAIN=?", new String[]{domain.trim()}, null, null, null)) == null) ? false : cursor.moveToFirst();
            boolean alreadyExists = exists;
            // The cursor is released before either branch runs, whether or not a duplicate was
            // found.
            if (cursor != null) {
                cursor.close();
            }
            if (alreadyExists) {
                Toaster.showMessageRes(this.javascriptActivity, R.string.toast_domain_already_exists);
            } else {
                new JavascriptWhitelistStore(this.javascriptActivity).addDomain(domain.trim());
                // Adding at position 0 keeps the newest entry first. notifyDataSetChanged is what
                // makes the list view redraw with it.
                video_downloader_Whitelist_Javascript.getList(this.javascriptActivity).add(0, domain.trim());
                video_downloader_Whitelist_Javascript.getAdapter(this.javascriptActivity).notifyDataSetChanged();
                Toaster.showMessageRes(this.javascriptActivity, R.string.toast_add_whitelist_successful);
            }
            // The helper opened for the lookup is closed after the duplicate or insert branch
            // completes.
            helper.close();
        } else {
            Toaster.showMessageRes(this.javascriptActivity, R.string.toast_invalid_domain);
        }
    }
}
