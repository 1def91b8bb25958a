/*
 * Closes the history context menu, adds a tab for the row without switching to it, and confirms
 * with a toast.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.util2.Toaster;

/**
 * "Open in new tab" of the history context menu: the row's address opens in a background tab.
 */
public class OpenInNewTabListener implements View.OnClickListener {
    /**
     * holder supplies the browser activity that every call in onClick goes through.
     */
    public final HistoryItemLongClickListener holder;
    public final String url;
    public final String icon;
    public final String filename;

    public OpenInNewTabListener(HistoryItemLongClickListener holder, String url, String icon, String filename) {
        this.holder = holder;
        this.url = url;
        this.icon = icon;
        this.filename = filename;
    }

    @Override
    public void onClick(View v) {
        // The menu dialog is cancelled before the tab is added. OpenUrlListener makes the same
        // addAlbum call with true instead of false and shows no toast.
        video_downloader_BrowserActivity.getDialog(holder.activity).cancel();
        video_downloader_BrowserActivity.addAlbum(holder.activity, icon, url, false, null);
        Toaster.showMessageRes(holder.activity, R.string.toast_new_tab_successful);
    }
}
