/*
 * Opens an edit sheet for one history row, prefilled with its title and address. OK trims both
 * fields and refuses blank input with a toast. Otherwise it writes the new values to the HISTORY
 * row with the given id through DatabaseManager, then closes the sheet and redraws the album list.
 * The edit sheet replaces the menu dialog the activity holds, so getDialog returns the edit sheet
 * from then on.
 */
package app.listener;

import android.view.View;
import android.widget.EditText;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.database.DatabaseManager;
import app.util2.Toaster;

/**
 * "Edit" of the history context menu: a dialog to change the row's title and address. Blank input
 * is refused.
 */
public class EditItemClickListener implements View.OnClickListener {
    public final HistoryItemLongClickListener holder;
    public final String icon;
    public final String filename;
    public final String title;
    public final String id;
    public final String url;

    public EditItemClickListener(HistoryItemLongClickListener holder, String icon, String filename, String title, String id, String url) {
        this.holder = holder;
        this.icon = icon;
        this.filename = filename;
        this.title = title;
        this.id = id;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        final video_downloader_BrowserActivity browser = holder.activity;
        // The menu sheet is cancelled before the new sheet is stored in its place, so only one
        // sheet is shown.
        video_downloader_BrowserActivity.getDialog(browser).cancel();
        video_downloader_BrowserActivity.setDialog(browser, new android.support.design.widget.BottomSheetDialog(browser));
        View view = View.inflate(browser, R.layout.video_downloader_dialog_edit, null);
        final EditText titleInput = view.findViewById(R.id.edit_title);
        final EditText urlInput = view.findViewById(R.id.edit_url);
        titleInput.setText(title);
        urlInput.setText(url);
        view.findViewById(R.id.action_ok).setOnClickListener(button -> {
            // Both fields are trimmed before the check, so input of only spaces counts as empty.
            // For example, "  " shows the toast and leaves the sheet open.
            String newTitle = titleInput.getText().toString().trim();
            String newUrl = urlInput.getText().toString().trim();
            if (newTitle.isEmpty() || newUrl.isEmpty()) {
                Toaster.showMessageRes(browser, R.string.toast_input_empty);
                return;
            }
            DatabaseManager manager = new DatabaseManager(browser);
            // The manager is opened just for this update, and its helper is closed right after.
            manager.openDatabase(true);
            manager.updateRecord("HISTORY", id, newTitle, newUrl);
            manager.helper.close();
            // Looked up again when OK is pressed; it returns the edit sheet stored above.
            video_downloader_BrowserActivity.getDialog(browser).cancel();
            video_downloader_BrowserActivity.refreshAlbum(browser, holder.layout);
        });
        video_downloader_BrowserActivity.getDialog(browser).setContentView(view);
        video_downloader_BrowserActivity.getDialog(browser).show();
    }
}
