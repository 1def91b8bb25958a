/*
 * Adds the domain typed into the whitelist screen's edit field. Empty input and domains rejected
 * by ClipboardUtils.isValidDomain each get their own toast; a valid domain is looked up in the
 * WHITELIST table through a BookmarkDbHelper and, if absent, stored through WhitelistStore,
 * prepended to the screen's domain list and shown by notifying its adapter.
 */
package app.listener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_AdBlock;

import app.util2.Toaster;
import app.util.ClipboardUtils;
import app.log.Logger;
import app.video.downloader.browser.WhitelistStore;
import app.database.BookmarkDbHelper;

public class WhitelistAddClickListener implements View.OnClickListener {

    public final video_downloader_Whitelist_AdBlock block;


    public WhitelistAddClickListener(video_downloader_Whitelist_AdBlock block) {
        this.block = block;
    }


    @Override
    public void onClick(View view) {
        String domain = ((EditText) this.block.findViewById(R.id.whitelist_edit)).getText().toString().trim();
        if (domain.isEmpty()) {
            Toaster.showMessageRes(this.block, R.string.toast_input_empty);
        } else if (ClipboardUtils.isValidDomain(domain)) {
            SQLiteOpenHelper helper=new BookmarkDbHelper(this.block);
            SQLiteDatabase database=helper.getWritableDatabase();

            Logger.log("database ..database...",database);

            // exist stays false when no cursor comes back, so the domain is then treated as new.
            boolean exist = false;
            if (domain != null && !domain.trim().isEmpty()) {
                // The domain is bound as a selection argument, and moveToFirst is true when at
                // least one row matches it.
                Cursor cursor = database.query("WHITELIST", new String[]{"DOMAIN"}, "DOMAIN=?", new String[]{domain.trim()}, null, null, null);
                if (cursor != null) {
                    exist = cursor.moveToFirst();
                    cursor.close();
                }
            }

            if (exist) {
                Toaster.showMessageRes(this.block, R.string.toast_domain_already_exists);
            } else {
                new WhitelistStore(this.block).addDomain(domain.trim());
                // Index 0 puts the newest domain at the top of the list before the adapter
                // redraws.
                video_downloader_Whitelist_AdBlock.getDomainList(this.block).add(0, domain.trim());
                video_downloader_Whitelist_AdBlock.getAdapter(this.block).notifyDataSetChanged();
                Toaster.showMessageRes(this.block, R.string.toast_add_whitelist_successful);
            }

            // The helper is closed after the lookup on both the duplicate and the added path.
            helper.close();

        } else {
            Toaster.showMessageRes(this.block, R.string.toast_invalid_domain);
        }
    }
}
