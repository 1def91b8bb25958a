package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elberio.storysaverwpvideodownload.R;

import app.util2.Toaster;

public class ClipboardUtils {
    // Site settings (issue 5): what the whitelist screens accept.
    /** Dot-separated labels of letters, digits and inner hyphens, ending in a letters-only top level. */
    public static boolean isValidDomain(String domain) {
        return domain.matches("([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}");
    }

    // Shared links (issue 9): copying a link.
    /** Puts text on the clipboard and says so. */
    public static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        Toaster.showMessageRes(context, R.string.toast_copy_successful);
    }
}
