/*
 * Writes the ad-block whitelist domains, one per line, to whitelist_adblock.txt, the file
 * ImportWhitelistTask reads back.
 */
package app.video.downloader.task;

import android.content.Context;

import java.io.IOException;

import app.database.DatabaseManager;

public class ExportWhitelistTask extends BackupFileTask {
    public ExportWhitelistTask(Context context) {
        super(context, "whitelist_adblock.txt", true);
    }

    public void run(DatabaseManager manager) throws IOException {
        writeLines(manager.getWhitelistDomains());
    }
}
