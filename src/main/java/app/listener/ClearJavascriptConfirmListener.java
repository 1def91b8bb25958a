/*
 * Confirms clearing the JavaScript whitelist. The stored domains are cleared through
 * JavascriptWhitelistStore, then the activity's list is emptied and its adapter refreshed, and
 * finally the dialog is cancelled.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_Javascript;

import app.download.JavascriptWhitelistStore;
import android.support.design.widget.BottomSheetDialog;

public class ClearJavascriptConfirmListener implements View.OnClickListener {
    public final video_downloader_Whitelist_Javascript javascriptActivity;
    public final BottomSheetDialog dialog;

    public ClearJavascriptConfirmListener(video_downloader_Whitelist_Javascript javascriptActivity, BottomSheetDialog dialog) {
        this.javascriptActivity = javascriptActivity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        new JavascriptWhitelistStore(this.javascriptActivity).clearDomains();
        // The list cleared here is the one the adapter shows, so the notify call on the next line
        // is needed for the emptied list to appear on screen.
        video_downloader_Whitelist_Javascript.getList(this.javascriptActivity).clear();
        video_downloader_Whitelist_Javascript.getAdapter(this.javascriptActivity).notifyDataSetChanged();
        this.dialog.cancel();
    }
}
