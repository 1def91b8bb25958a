package app.download;

import android.content.Context;

import app.video.downloader.browser.WhitelistStore;

/**
 * The COOKIE table: hosts whose cookies are accepted while cookies are off.
 */
public class CookieWhitelistStore extends WhitelistStore {

    public CookieWhitelistStore(Context context) {
        // The table name handed to WhitelistStore.
        super(context, "COOKIE");
    }
}
