package app.video.downloader.browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.database.BookmarkDbHelper;

/**
 * The domains of one BookmarkDbHelper table: WHITELIST here (hosts spared by ad blocking), COOKIE
 * and JAVASCRIPT in the subclasses. Each call opens the database and closes it again.
 */
public class WhitelistStore {

    public final BookmarkDbHelper helper;
    public final String table;

    public WhitelistStore(Context context) {
        this(context, "WHITELIST");
    }

    protected WhitelistStore(Context context, String table) {
        this.helper = new BookmarkDbHelper(context);
        this.table = table;
    }

    /**
     * The host of url without "www.", as the toggles store it; null when url has no host.
     */
    public static String getDomain(String url) {
        // Trimmed before parsing so surrounding spaces do not hide the host.
        String host = url == null ? null : Uri.parse(url.trim()).getHost();
        return host == null || host.isEmpty() ? null : host.replace("www.", "").trim();
    }

    /**
     * True when the host of url is stored.
     */
    public boolean isListed(String url) {
        // Rows match only in getDomain's form, so addDomain callers must store that form too.
        String domain = getDomain(url);
        if (domain == null) {
            return false;
        }
        Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"DOMAIN"}, "DOMAIN=?", new String[]{domain}, null, null, null);
        // moveToFirst is true when any row matches.
        boolean found = cursor.moveToFirst();
        cursor.close();
        // Closed after each call; the next call opens the database again.
        helper.close();
        return found;
    }

    public void addDomain(String domain) {
        ContentValues values = new ContentValues();
        values.put("DOMAIN", domain);
        // The domain is stored exactly as given, and the insert's result is not checked.
        helper.getWritableDatabase().insert(table, null, values);
        helper.close();
    }

    public void removeDomain(String domain) {
        helper.getWritableDatabase().delete(table, "DOMAIN=?", new String[]{domain});
        helper.close();
    }

    public void clearDomains() {
        // A null where clause empties the table.
        helper.getWritableDatabase().delete(table, null, null);
        helper.close();
    }
}
