package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.CookieManager;

import com.elberio.storysaverwpvideodownload.R;

import java.io.File;

import app.database.BookmarkDbHelper;
import app.util2.Toaster;

public class ClipboardUtils {
    // Site settings: what the whitelist screens accept.
    /** Dot-separated labels of letters, digits and inner hyphens, ending in a letters-only top level. */
    public static boolean isValidDomain(String domain) {
        // Must match the whole string. "example.com" and "a-b.co.uk" pass, while "-a.com", "com"
        // and "localhost" fail.
        return domain.matches("([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}");
    }

    // Settings: clearing bookmarks, history and the cache.
    /** Removes every bookmark (the settings' "Clear bookmarks"). */
    public static void clearClipboard(Context context) {
        clearTable(context, "BOOKMARKS");
    }

    /** Removes the browsing history. */
    public static void clearData(Context context) {
        clearTable(context, "HISTORY");
    }

    /**
     * Opens its own helper and closes it after the delete. table is used as given.
     */
    public static void clearTable(Context context, String table) {
        BookmarkDbHelper helper = new BookmarkDbHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        // A null where clause deletes every row.
        database.delete(table, null, null);
        helper.close();
    }

    /** Deletes dir with everything in it; true when it is gone. */
    public static boolean deleteDirectory(File dir) {
        // listFiles is null for a plain file or an unreadable directory, and then only dir itself
        // is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Results for children are ignored. A child left behind makes dir.delete fail, and
                // false is returned.
                deleteDirectory(child);
            }
        }
        return dir.delete();
    }

    // Records: copying a link and clearing the browser's data.
    public static final int CLEAR_COOKIES = 1;
    /**
     * Bits meant to be combined with |.
     */
    public static final int CLEAR_HISTORY = 2;

    /** Puts text on the clipboard and says so. */
    public static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        Toaster.showMessageRes(context, R.string.toast_copy_successful);
    }

    /** Clears what flag names (CLEAR_* bits); the history through AppGlobals.appContext. */
    public static void clearBrowserData(int flag) {
        if ((flag & CLEAR_COOKIES) != 0) {
            // A null callback means nothing is told when the removal finishes.
            CookieManager.getInstance().removeAllCookies(null);
        }
        if ((flag & CLEAR_HISTORY) != 0) {
            // Needs AppGlobals.appContext set beforehand; the history is cleared through it.
            clearData(AppGlobals.appContext);
        }
    }
}
