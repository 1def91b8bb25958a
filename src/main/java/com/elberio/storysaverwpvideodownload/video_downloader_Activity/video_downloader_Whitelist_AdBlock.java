/*
 * Fills the shared whitelist screen with the ad-block whitelist from getWhitelistDomains. Its add,
 * clear-confirm and cancel buttons get the Whitelist* listeners, each built with this activity;
 * the two sheet listeners also get the sheet shown for that tap.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import java.util.List;

import app.database.DatabaseManager;
import app.listener.WhitelistAddClickListener;
import app.listener.WhitelistCancelClickListener;
import app.listener.WhitelistClearClickListener;

/**
 * The hosts that ad blocking spares.
 */
public class video_downloader_Whitelist_AdBlock extends video_downloader_Whitelist {

    /**
     * Returns the same list object as the base getList, so both see the same edits.
     */
    public static List<String> getDomainList(video_downloader_Whitelist_AdBlock activity) {
        return activity.list;
    }

    protected List<String> readDomains(DatabaseManager manager) {
        return manager.getWhitelistDomains();
    }

    protected View.OnClickListener addListener() {
        return new WhitelistAddClickListener(this);
    }

    protected View.OnClickListener clearListener(BottomSheetDialog dialog) {
        return new WhitelistClearClickListener(this, dialog);
    }

    protected View.OnClickListener cancelListener(BottomSheetDialog dialog) {
        return new WhitelistCancelClickListener(this, dialog);
    }
}
