package app.download;

import android.content.Context;
import android.net.Uri;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.tonyodev.fetch2.Request;

import app.fetch.FetchVideoTask;
import app.sniffer.BaseSniffer;
import app.util.DialogHelper;
import app.util.StorageUtils;
import app.util2.Toaster;

/**
 * Keeps the video found on the browser's page (pageUrl) and the page itself (currentUrl), offers
 * the found video for download and hands the chosen address to Fetch.
 */
public class DownloadController2 {
    public static boolean downloadStarted;

    public final video_downloader_BrowserActivity activity;
    public String currentUrl;
    public String pageUrl;

    public DownloadController2(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    public static Context getContext(DownloadController2 controller) {
        return controller.activity;
    }

    /** The browser's download button shows whether a video was found on the page. */
    public void refreshState() {
        // The button is dimmed, not disabled, because a press with no video still opens the site
        // dialog.
        activity.downloadButton.setAlpha(pageUrl != null ? 1f : 0.4f);
    }

    public void setPageUrl(String url) {
        pageUrl = url;
        refreshState();
    }

    /** A quality description that gave nothing leaves nothing to offer. */
    public void onFetchFailed() {
        setPageUrl(null);
    }

    /**
     * YouTube pages and pages without a found video get the site dialog; a JSON quality
     * description gets the quality sheet; a plain video gets the single-video sheet.
     */
    public void offerDownload() {
        // A null page address, or one with no host, skips the YouTube test.
        String host = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
        // YouTube is checked first, so a video found there is never offered.
        if (host != null && host.contains("youtube.com")) {
            Toaster.createSiteDialog(activity, true).show();
        } else if (pageUrl == null) {
            Toaster.createSiteDialog(activity, false).show();
        } else if ("json".equals(BaseSniffer.foundTypes.get(pageUrl))) {
            new FetchVideoTask(activity, pageUrl, true, new DownloadFormatListener(this, true)).execute();
        } else {
            new DialogHelper(activity).showVideoSheet(StorageUtils.extractVideoName(pageUrl), new SheetResultCallback(this));
        }
    }

    /** Saves url into the download directory, named after the address plus the chosen format. */
    public void startDownload(String format, String url) {
        // For example, name "clip" with format "720" gives clip720.mp4. The .mp4 is always
        // appended.
        String file = StorageUtils.getDownloadDirectory() + "/" + StorageUtils.extractVideoName(url) + format + ".mp4";
        video_downloader_MyApplicaionclass.fetch.enqueue(new Request(url, file), new RequestCallback(this), null);
        // The size lookup starts right after enqueue, without waiting for Fetch's answer.
        new ContentSizeTask(this, url).execute();
    }
}
