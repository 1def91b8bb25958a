/*
 * Ad listener whose load-failure callback is empty, so a failed ad load is ignored; the activity
 * argument is not kept.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class EmptyAdListener extends AdListener {
    public EmptyAdListener(video_downloader_BrowserActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
