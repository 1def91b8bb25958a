/*
 * Reads whitelist_javascript.txt and adds, through JavascriptWhitelistStore, each domain not yet
 * among the stored JavaScript domains.
 */
package app.video.downloader.task;

import android.content.Context;

import java.io.IOException;

import app.download.JavascriptWhitelistStore;
import app.database.DatabaseManager;

public class ImportWhitelistJsTask extends BackupFileTask {
    public ImportWhitelistJsTask(Context context) {
        super(context, "whitelist_javascript.txt", false);
    }

    public void run(DatabaseManager manager) throws IOException {
        JavascriptWhitelistStore store = new JavascriptWhitelistStore(this.context);
        // A missing file makes FileReader throw an IOException, so doInBackground returns false
        // and the failure message shows.
        for (String domain : readNewDomains(manager.getJavascriptDomains())) {
            store.addDomain(domain);
        }
    }
}
