/*
 * Handler callback that acts only on messages whose what is 1. It selects the stored tab view
 * through the activity's selectItem, passing the shared anchor view, the item list and the view's
 * position.
 */
package app.listener;

import android.os.Handler;
import android.os.Message;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.log.Logger;
import app.view.TabItemView;

import java.util.List;

public class TabFocusMessageCallback implements Handler.Callback {
  public final video_downloader_BrowserActivity browser;
  public final List items;
  public final TabItemView tabView;

  public TabFocusMessageCallback(video_downloader_BrowserActivity browser, TabItemView tabView, List items) {
    this.browser = browser;
    this.tabView = tabView;
    this.items = items;
  }

  public boolean handleMessage(Message message) {
    if (message.what == 1) {
      Logger.builder("position ..position1...").append(this.tabView.position).toString();
      this.browser.selectItem(TabItemView.anchorView, this.tabView, this.items, this.tabView.position);
      // Setting what to 0 means that if the same Message object is passed in again, it will not
      // select a second time.
      message.what = 0;
    }
    // Returning false leaves the message unhandled, so the Handler goes on to its own
    // handleMessage.
    return false;
  }
}
