/*
 * Reads whitelist_cookie.txt and adds, through CookieWhitelistStore, each domain not yet among the
 * stored cookie domains.
 */
package app.video.downloader.task;

import android.content.Context;

import java.io.IOException;

import app.download.CookieWhitelistStore;
import app.database.DatabaseManager;

public class ImportWhitelistCookieTask extends BackupFileTask {
    public ImportWhitelistCookieTask(Context context) {
        super(context, "whitelist_cookie.txt", false);
    }

    public void run(DatabaseManager manager) throws IOException {
        CookieWhitelistStore store = new CookieWhitelistStore(this.context);
        // The stored list is read before any domain is added; readNewDomains drops duplicates
        // inside the file itself.
        for (String domain : readNewDomains(manager.getCookieDomains())) {
            store.addDomain(domain);
        }
    }
}
