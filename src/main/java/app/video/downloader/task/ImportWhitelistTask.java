/*
 * Reads whitelist_adblock.txt and adds each domain missing from the ad-block whitelist.
 */
package app.video.downloader.task;

import android.content.Context;

import java.io.IOException;

import app.video.downloader.browser.WhitelistStore;
import app.database.DatabaseManager;

public class ImportWhitelistTask extends BackupFileTask {
    public ImportWhitelistTask(Context context) {
        super(context, "whitelist_adblock.txt", false);
    }

    public void run(DatabaseManager manager) throws IOException {
        WhitelistStore store = new WhitelistStore(this.context);
        // Each addDomain opens and closes its own BookmarkDbHelper, separate from the manager's
        // open one.
        for (String domain : readNewDomains(manager.getWhitelistDomains())) {
            store.addDomain(domain);
        }
    }
}
