/*
 * Empties the ad-block whitelist on click: WhitelistStore clears the stored domains, the screen's
 * in-memory list is cleared and its adapter notified so the view empties, and then the bottom
 * sheet dialog is closed.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_AdBlock;

import android.support.design.widget.BottomSheetDialog;
import app.video.downloader.browser.WhitelistStore;

public class WhitelistClearClickListener implements View.OnClickListener {

    public final video_downloader_Whitelist_AdBlock block;

    public final BottomSheetDialog dialog;


    public WhitelistClearClickListener(video_downloader_Whitelist_AdBlock block, BottomSheetDialog dialog) {
        this.block = block;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        new WhitelistStore(this.block).clearDomains();
        video_downloader_Whitelist_AdBlock.getDomainList(this.block).clear();
        // Without this notify, the list view would keep showing the removed rows until its next
        // refresh.
        video_downloader_Whitelist_AdBlock.getAdapter(this.block).notifyDataSetChanged();
        this.dialog.cancel();
    }
}
