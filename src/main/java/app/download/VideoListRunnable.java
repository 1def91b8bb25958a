/*
 * Runs on the main thread after a video is found on a host other than the excluded one. It
 * refreshes the controller state and then points both the activity's static pageUrl and the
 * controller's page URL at the sniffer's page referrer. The found video's details are stored in
 * its fields when it is built.
 */
package app.download;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class VideoListRunnable implements Runnable {
    public final boolean chunked;
    public final String link;
    public final String name;
    public final String page;
    public final String size;
    public final String type;
    public final String website;
    public final VideoSniffer sniffer;
    
    public VideoListRunnable(VideoSniffer sniffer, String size, String type, String link, String name, String page, boolean chunked, String website) {
      this.sniffer = sniffer;
      this.size= size;
      this.type=type;
      this.link=link;
      this.name=name;
      this.page=page;
      this.chunked= chunked;
      this.website=website;
    }
  
  public void run() {
    this.sniffer.controller.refreshState();
    // The referrer comes from the sniffer, not from the page field of the found video.
    String referrer=this.sniffer.pageReferrer;
    video_downloader_BrowserActivity.pageUrl =referrer;
    this.sniffer.controller.setPageUrl(referrer);
  }
}
