package c.g.a.c;

import android.os.Message;

import app.download.BrowserTab;

/**
 * What tabs and their albums report to the browser.
 */
public interface BrowserController {

    /**
     * Called by an album's close button.
     */
    void closeTab(BrowserTab tab);

    /**
     * Sent for every tab, not only the one shown.
     */
    void onPageStarted(BrowserTab tab);

    void onPageFinished(BrowserTab tab);

    /** A page asks for a new window; the message carries the WebViewTransport for it. */
    void onCreateWindow(Message message);

    /** A link was long pressed. */
    void onLongPress(String url);
}
