package app.download;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.util.DialogHelper;
import app.log.Logger;

public class SheetResultCallback implements DialogHelper.DialogCallback {
    public final DownloadController2 controller;

    public SheetResultCallback(DownloadController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
    }

    /**
     * The chosen selection is only logged. The download uses an empty format and the static pageUrl, and
     * then downloadStarted is set.
     */
    @Override
    public void onDownloadClicked(String selection) {
        Logger.log("downloadVideo...onDownloadClicked.onDownloadClicked..str..", selection);

        controller.startDownload("",video_downloader_BrowserActivity.pageUrl);
        DownloadController2.downloadStarted = true;
    }
}
