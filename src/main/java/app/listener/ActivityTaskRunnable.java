/*
 * Performs the browser's pending action when this runnable is executed, which lets that action be
 * posted to a handler or thread and run later.
 */
package app.listener;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class ActivityTaskRunnable implements Runnable {

    public final video_downloader_BrowserActivity browser;

    public ActivityTaskRunnable(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }


    @Override
    public void run() {
        // The action is looked up when run() executes, not when the runnable is built, so it is
        // whichever action is pending at that moment.
        video_downloader_BrowserActivity.getPendingAction(browser).perform();
    }

}
