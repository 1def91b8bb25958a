package app.download;

import android.webkit.WebView;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import java.util.ArrayList;
import java.util.List;

import app.view.BrowserTabImpl;

/**
 * The open tabs of the browser, in the order of the tab switcher.
 */
public class DownloadController {

    /**
     * Static and shared. Only add and remove change the order.
     */
    public static final List<BrowserTab> tabs = new ArrayList<>();

    public static void add(BrowserTab tab) {
        tabs.add(tab);
    }

    public static void remove(BrowserTab tab) {
        // Removes by equals, and a tab that is not in the list leaves it unchanged.
        tabs.remove(tab);
    }

    public static BrowserTab get(int index) {
        return tabs.get(index);
    }

    public static int indexOf(BrowserTab tab) {
        return tabs.indexOf(tab);
    }

    public static int size() {
        return tabs.size();
    }

    /**
     * Stops every web tab that is still loading, such as a shared link opened in the background.
     */
    public static void stop() {
        for (BrowserTab tab : tabs) {
            // Only tabs that are WebViews can be stopped.
            if (tab instanceof WebView) {
                ((WebView) tab).stopLoading();
            }
        }
        // A tab no browser shows (the holder service's) is dropped.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            if (tabs.get(i) instanceof BrowserTabImpl && !(((BrowserTabImpl) tabs.get(i)).browserController instanceof video_downloader_BrowserActivity)) {
                ((WebView) tabs.remove(i)).destroy();
            }
        }
    }
}
