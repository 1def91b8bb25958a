/*
 * Closes the history context menu and opens the row in a new tab that becomes the one shown.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

/**
 * "Open in new tab and show it" of the history context menu.
 */
public class OpenUrlListener implements View.OnClickListener {
    public final HistoryItemLongClickListener holder;
    public final String url;
    public final String icon;
    public final String filename;

    public OpenUrlListener(HistoryItemLongClickListener holder, String url, String icon, String filename) {
        this.holder = holder;
        this.url = url;
        this.icon = icon;
        this.filename = filename;
    }

    @Override
    public void onClick(View v) {
        video_downloader_BrowserActivity.getDialog(holder.activity).cancel();
        // Passing true here, where OpenInNewTabListener passes false and then shows a toast, is
        // what makes the new tab the one shown.
        video_downloader_BrowserActivity.addAlbum(holder.activity, icon, url, true, null);
    }
}
