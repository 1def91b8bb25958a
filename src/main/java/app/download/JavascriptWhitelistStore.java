package app.download;

import android.content.Context;

import app.video.downloader.browser.WhitelistStore;

/**
 * The JAVASCRIPT table: hosts that may run JavaScript (and open popups) while JavaScript is off.
 */
public class JavascriptWhitelistStore extends WhitelistStore {

    public JavascriptWhitelistStore(Context context) {
        // The table name handed to WhitelistStore.
        super(context, "JAVASCRIPT");
    }
}
