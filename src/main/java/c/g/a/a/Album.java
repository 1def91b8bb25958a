package c.g.a.a;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;

import app.download.BrowserTab;
import c.g.a.c.BrowserController;

/**
 * A tab's item in the tab switcher: its cover, its title and a close button.
 */
public class Album {

    public final View albumView;
    public final ImageView albumCover;
    public final TextView albumTitle;
    /**
     * Not final: it may be set after construction, and the close button reads it at click time.
     */
    public BrowserController browserController;

    public Album(Context context, final BrowserTab tab, BrowserController browserController) {
        this.browserController = browserController;
        // Inflated with no parent; the caller adds the view where it belongs.
        albumView = View.inflate(context, R.layout.video_downloader_album, null);
        albumCover = albumView.findViewById(R.id.album_cover);
        albumTitle = albumView.findViewById(R.id.album_title);
        // The controller is read at click time, since it may be set after construction.
        albumView.findViewById(R.id.album_close).setOnClickListener(v -> this.browserController.closeTab(tab));
    }

    public void setAlbumTitle(String title) {
        albumTitle.setText(title);
    }
}
