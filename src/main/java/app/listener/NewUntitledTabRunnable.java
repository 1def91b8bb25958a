/*
 * Adds an untitled tab with no URL when run. It passes true and the Message it was constructed
 * with to addAlbum.
 */
package app.listener;

import android.os.Message;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class NewUntitledTabRunnable implements Runnable {
    public final video_downloader_BrowserActivity browser;
    public final Message message;

    public NewUntitledTabRunnable(video_downloader_BrowserActivity browser, Message message) {
        this.browser = browser;
        this.message = message;
    }

    public void run() {
        video_downloader_BrowserActivity.addAlbum(this.browser, this.browser.getString(R.string.album_untitled), null, true, this.message);
    }
}
