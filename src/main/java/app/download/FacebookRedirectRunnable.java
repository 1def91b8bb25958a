/*
 * Posted to the main thread, it refreshes the sniffer's controller state, then sets the activity's
 * static pageUrl and the controller's page URL to currentUrl.
 */
package app.download;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class FacebookRedirectRunnable implements Runnable {
    public final VideoSniffer sniffer;
    
    public FacebookRedirectRunnable(VideoSniffer sniffer) {
      this.sniffer = sniffer;
    }
  
  public void run() {
    this.sniffer.controller.refreshState();
    DownloadController2 controller=  this.sniffer.controller;
    controller. setPageUrl(video_downloader_BrowserActivity.pageUrl = controller.currentUrl);
  }
}
