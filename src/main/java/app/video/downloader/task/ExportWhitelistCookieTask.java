/*
 * Writes the stored cookie whitelist domains, one per line, to whitelist_cookie.txt, which
 * ImportWhitelistCookieTask reads back.
 */
package app.video.downloader.task;

import android.content.Context;

import java.io.IOException;

import app.database.DatabaseManager;

public class ExportWhitelistCookieTask extends BackupFileTask {
    public ExportWhitelistCookieTask(Context context) {
        super(context, "whitelist_cookie.txt", true);
    }

    public void run(DatabaseManager manager) throws IOException {
        writeLines(manager.getCookieDomains());
    }
}
