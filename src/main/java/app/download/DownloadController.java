package app.download;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The open tabs of the browser, in the order of the tab switcher.
 */
public class DownloadController {

    public static final List<BrowserTab> tabs = new ArrayList<>();

    public static void add(BrowserTab tab) {
        tabs.add(tab);
    }

    public static void remove(BrowserTab tab) {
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
            if (tab instanceof WebView) {
                ((WebView) tab).stopLoading();
            }
        }
    }
}
