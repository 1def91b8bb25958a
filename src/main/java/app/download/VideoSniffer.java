/*
 * Extends the base sniffer so that each found video is reported back to the download controller on
 * the main thread. onVideoFound parses the page address and, when the host contains the mobile
 * Facebook domain and a link exists, posts FacebookRedirectRunnable. For any host not containing
 * youtube.com it then posts VideoListRunnable, so one video can queue both, in that order. A
 * malformed or null page address is printed and nothing is posted.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.MalformedURLException;
import java.net.URL;

import app.sniffer.BaseSniffer;
import app.log.Logger;

public class VideoSniffer extends BaseSniffer {

    public final DownloadController2 controller;
    public final String pageReferrer;

    public VideoSniffer(DownloadController2 controller, Context context, String url,
                 String page, String title, String pageReferrer) {
        super(context, url, page, title);
        this.controller = controller;
        this.pageReferrer = pageReferrer;
    }

    @Override
    public void onVideoFound(String size, String type, String link, String name, String page, boolean chunked, String website) {
        Logger.builder("===101010===").append(pageReferrer).toString();
        try {
            URL netURL= new URL(page);
                String host=netURL.getHost();
            if (host.contains("m.facebook.com") && link != null) {
                // Posting through a main-looper Handler moves the controller calls onto the main
                // thread's queue.
                new Handler(Looper.getMainLooper())
                    .post(new FacebookRedirectRunnable(this));
            }
            if (!host.contains("youtube.com")) {
                new Handler(Looper.getMainLooper()).post(
                        new VideoListRunnable(this, size, type, link, name, page, chunked, website));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
