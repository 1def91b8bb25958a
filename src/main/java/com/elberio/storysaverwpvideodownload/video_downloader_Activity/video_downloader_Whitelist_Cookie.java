/*
 * Fills the shared whitelist screen with getCookieDomains and wires its buttons to the
 * cookie-domain listeners. The add listener gets this activity; the confirm and cancel listeners
 * also get the sheet built for each tap on clear.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import java.util.List;

import app.database.DatabaseManager;
import app.listener.AddCookieDomainClickListener;
import app.listener.CancelCookieDialogClickListener;
import app.listener.ClearCookieConfirmListener;

/**
 * The hosts allowed cookies while the switch is off.
 */
public class video_downloader_Whitelist_Cookie extends video_downloader_Whitelist {

    /**
     * Read once in onCreate while the database is open.
     */
    protected List<String> readDomains(DatabaseManager manager) {
        return manager.getCookieDomains();
    }

    protected View.OnClickListener addListener() {
        return new AddCookieDomainClickListener(this);
    }

    protected View.OnClickListener clearListener(BottomSheetDialog dialog) {
        return new ClearCookieConfirmListener(this, dialog);
    }

    protected View.OnClickListener cancelListener(BottomSheetDialog dialog) {
        return new CancelCookieDialogClickListener(this, dialog);
    }
}
