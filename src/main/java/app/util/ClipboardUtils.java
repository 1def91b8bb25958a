package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elberio.storysaverwpvideodownload.R;

import app.util2.Toaster;

public class ClipboardUtils {
    // Shared links (issue 9): copying a link.
    /** Puts text on the clipboard and says so. */
    public static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        Toaster.showMessageRes(context, R.string.toast_copy_successful);
    }
}
