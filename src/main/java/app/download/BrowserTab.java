package app.download;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A tab of the browser: a web tab or an album tab, each with its album (the item in the tab switcher).
 */
public interface BrowserTab {

    void activate();

    void deactivate();

    /**
     * The view shown for this tab in the tab switcher.
     */
    View getAlbumView();

    String getAlbumTitle();

    void setAlbumTitle(String title);

    void setAlbumCover(Bitmap bitmap);

    int getFlag();
}
