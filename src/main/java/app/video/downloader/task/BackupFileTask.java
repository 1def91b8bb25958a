/*
 * Runs one backup file operation on a background thread. The subclass's run reads or writes a file
 * in Documents/browser_backup through an opened DatabaseManager, and the result picks a message
 * that shows the file path. Each export and its matching import use the same file name, so an
 * import reads what the export wrote.
 */
package app.video.downloader.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.elberio.storysaverwpvideodownload.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;
import app.util2.Toaster;

/**
 * Writes or reads one list file in the backup folder, then says which file it used.
 */
public abstract class BackupFileTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final File file;
    public final boolean export;

    public BackupFileTask(Context context, String name, boolean export) {
        this.context = context;
        this.file = new File(backupFolder(), name);
        this.export = export;
    }

    /** The folder SettingsFragment prepares for the bookmarks export. */
    public static File backupFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "browser_backup");
    }

    public abstract void run(DatabaseManager manager) throws IOException;

    protected Boolean doInBackground(Void... voids) {
        DatabaseManager manager = new DatabaseManager(this.context);
        manager.openDatabase(true);
        try {
            run(manager);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing the helper in finally releases the database whether run succeeds or throws
            // an IOException.
            manager.helper.close();
        }
    }

    protected void onPostExecute(Boolean done) {
        // Failure is checked first, before the direction; for example, a successful export shows
        // settings_file_saved with the file's path.
        int text = !done ? R.string.settings_file_failed : this.export ? R.string.settings_file_saved : R.string.settings_file_read;
        Toaster.showBottomDialog(this.context, this.context.getString(text, this.file.getPath()));
    }

    public void writeLines(List<String> lines) throws IOException {
        // mkdirs creates the backup folder when it is absent; FileWriter then replaces any earlier
        // file, and each line is written followed by a newline.
        this.file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(this.file)) {
            for (String line : lines) {
                writer.write(line + "\n");
            }
        }
    }

    /** The domains of the file that are not in {@code stored}, each once. */
    public List<String> readNewDomains(List<String> stored) throws IOException {
        List<String> added = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(this.file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Lines are trimmed and blank ones skipped: with stored [a.com] and file lines "
                // a.com", "b.com", "", "b.com", the result is [b.com].
                if (!line.isEmpty() && !stored.contains(line) && !added.contains(line)) {
                    added.add(line);
                }
            }
        }
        return added;
    }
}
