/*
 * Pairs the browser with the key listener of its input box and serves as the suggestion adapter's
 * edit-mode listener.
 */
package app.listener;

import android.text.method.KeyListener;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import app.adapter.SuggestionAdapter;

public class AddressKeyListener implements SuggestionAdapter.EditModeListener {

    public final video_downloader_BrowserActivity browser;
    public final KeyListener keyListener;

    public AddressKeyListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
        // Read once at construction into a final field, so a key listener set on the input box
        // later is not reflected here.
        this.keyListener = video_downloader_BrowserActivity.getInputBox(browser).getKeyListener();
    }

}
