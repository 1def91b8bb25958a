package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.CookieManager;

import com.elberio.storysaverwpvideodownload.R;

import app.database.BookmarkDbHelper;
import app.util2.Toaster;

public class ClipboardUtils {
    // Records (issue 4): copying a link, clearing the history and the browser's data.
    public static final int CLEAR_COOKIES = 1;
    public static final int CLEAR_HISTORY = 2;

    /** Puts text on the clipboard and says so. */
    public static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        Toaster.showMessageRes(context, R.string.toast_copy_successful);
    }

    /** Removes the browsing history. */
    public static void clearData(Context context) {
        BookmarkDbHelper helper = new BookmarkDbHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        database.delete("HISTORY", null, null);
        helper.close();
    }

    /** Clears what flag names (CLEAR_* bits); the history through AppGlobals.appContext. */
    public static void clearBrowserData(int flag) {
        if ((flag & CLEAR_COOKIES) != 0) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        if ((flag & CLEAR_HISTORY) != 0) {
            clearData(AppGlobals.appContext);
        }
    }
}
