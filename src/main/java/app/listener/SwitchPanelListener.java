/*
 * Keeps a reference to the browser and acts as the switch panel's listener, but declares no
 * callback methods of its own.
 */
package app.listener;

import com.elberio.storysaverwpvideodownload.video_downloaderView.SwitchPanel;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class SwitchPanelListener implements SwitchPanel.PanelListener {

    public final video_downloader_BrowserActivity browser;

    public SwitchPanelListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

}
