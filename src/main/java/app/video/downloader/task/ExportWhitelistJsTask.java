/*
 * Writes the stored JavaScript whitelist domains, one per line, to whitelist_javascript.txt, the
 * file ImportWhitelistJsTask reads back.
 */
package app.video.downloader.task;

import android.content.Context;

import java.io.IOException;

import app.database.DatabaseManager;

public class ExportWhitelistJsTask extends BackupFileTask {
    public ExportWhitelistJsTask(Context context) {
        super(context, "whitelist_javascript.txt", true);
    }

    public void run(DatabaseManager manager) throws IOException {
        writeLines(manager.getJavascriptDomains());
    }
}
