package app.download;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.util.DialogHelper;
import app.log.Logger;

public class SheetResultCallback implements DialogHelper.DialogCallback {
    public final DownloadController2 controller;

    public SheetResultCallback(DownloadController2 controller2) {
        controller = controller2;
    }

    @Override
    public void onDismiss() {
    }

    /**
     * The chosen str is only logged. The download uses an empty format and the static pageUrl, and
     * then downloadStarted is set.
     */
    @Override
    public void onDownloadClicked(String str) {
        Logger.log("downloadVideo...onDownloadClicked.onDownloadClicked..str..", str);

        controller.startDownload("",video_downloader_BrowserActivity.pageUrl);
        DownloadController2.downloadStarted = true;
    }
}
