/*
 * Confirms clearing the cookie whitelist. CookieWhitelistStore removes the stored domains, the
 * activity's in-memory list is emptied, the adapter is notified and the confirmation dialog is
 * cancelled.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_Cookie;

import app.download.CookieWhitelistStore;
import android.support.design.widget.BottomSheetDialog;

public class ClearCookieConfirmListener implements View.OnClickListener {
    public final video_downloader_Whitelist_Cookie cookieActivity;
    public final BottomSheetDialog dialog;

    public ClearCookieConfirmListener(video_downloader_Whitelist_Cookie cookieActivity, BottomSheetDialog dialog) {
        this.cookieActivity = cookieActivity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        new CookieWhitelistStore(this.cookieActivity).clearDomains();
        // The in-memory list is cleared separately from the store. The screen only matches storage
        // after both steps and the adapter notification have run.
        video_downloader_Whitelist_Cookie.getList(this.cookieActivity).clear();
        video_downloader_Whitelist_Cookie.getAdapter(this.cookieActivity).notifyDataSetChanged();
        this.dialog.cancel();
    }
}
