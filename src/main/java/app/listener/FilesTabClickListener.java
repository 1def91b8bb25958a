/*
 * On click, marks the given layout with flag 260 and sets its album title to the files string.
 * Unlike the bookmarks listener, it asks the activity to show nothing, so the layout's contents
 * are left as they are.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloaderView.NinjaRelativeLayout;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class FilesTabClickListener implements View.OnClickListener {
    public final video_downloader_BrowserActivity browser;
    public final NinjaRelativeLayout filesLayout;

    public FilesTabClickListener(video_downloader_BrowserActivity browser, NinjaRelativeLayout filesLayout) {
        this.browser = browser;
        this.filesLayout = filesLayout;
    }

    public void onClick(View v) {
        this.filesLayout.setFlag(260);
        this.filesLayout.setAlbumTitle(this.browser.getString(R.string.album_title_files));
    }
}
