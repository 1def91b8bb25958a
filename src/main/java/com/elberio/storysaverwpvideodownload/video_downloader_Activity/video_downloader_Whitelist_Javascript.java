/*
 * Fills the shared whitelist screen with getJavascriptDomains and wires its buttons to the
 * JavaScript-domain listeners. The clear-confirm and cancel listeners are made anew for each
 * sheet, since each tap on clear builds its own dialog.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import java.util.List;

import app.database.DatabaseManager;
import app.listener.AddJavascriptDomainClickListener;
import app.listener.CancelJavascriptDialogClickListener;
import app.listener.ClearJavascriptConfirmListener;

/**
 * The hosts allowed JavaScript while the switch is off.
 */
public class video_downloader_Whitelist_Javascript extends video_downloader_Whitelist {

    protected List<String> readDomains(DatabaseManager manager) {
        return manager.getJavascriptDomains();
    }

    protected View.OnClickListener addListener() {
        return new AddJavascriptDomainClickListener(this);
    }

    /**
     * Receives the sheet created for this tap, not a shared one.
     */
    protected View.OnClickListener clearListener(BottomSheetDialog dialog) {
        return new ClearJavascriptConfirmListener(this, dialog);
    }

    protected View.OnClickListener cancelListener(BottomSheetDialog dialog) {
        return new CancelJavascriptDialogClickListener(this, dialog);
    }
}
