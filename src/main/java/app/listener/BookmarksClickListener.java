/*
 * On click, sets flag 256 and the bookmarks title on the given layout, then asks the browser
 * activity to show the bookmarks in that layout. The flag and title are set first, so they are
 * already in place when showBookmarks runs.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloaderView.NinjaRelativeLayout;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class BookmarksClickListener implements View.OnClickListener {
    public final video_downloader_BrowserActivity browser;
    public final NinjaRelativeLayout bookmarksLayout;

    public BookmarksClickListener(video_downloader_BrowserActivity browser, NinjaRelativeLayout bookmarksLayout) {
        this.browser = browser;
        this.bookmarksLayout = bookmarksLayout;
    }

    public void onClick(View v) {
        this.bookmarksLayout.setFlag(256);
        this.bookmarksLayout.setAlbumTitle(this.browser.getString(R.string.album_title_bookmarks));
        video_downloader_BrowserActivity.showBookmarks(this.browser, this.bookmarksLayout);
    }
}
