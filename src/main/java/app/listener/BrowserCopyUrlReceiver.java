/*
 * Puts the string given at construction on the system clipboard each time a broadcast is received,
 * ignoring the intent, and confirms with a toast shown on the browser activity. Repeated
 * broadcasts copy the same value again.
 */
package app.listener;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.util2.Toaster;

public class BrowserCopyUrlReceiver extends BroadcastReceiver {

    public final video_downloader_BrowserActivity activity;


    public final ClipboardManager clipboard;

    public final String text;

    public BrowserCopyUrlReceiver(video_downloader_BrowserActivity activity, ClipboardManager clipboard, String text) {
        this.activity = activity;
        this.clipboard = clipboard;
        this.text = text;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The clip is labelled "text" whatever it holds, and it replaces any earlier primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toaster.showMessageRes(activity, R.string.toast_copy_successful);
    }
}
