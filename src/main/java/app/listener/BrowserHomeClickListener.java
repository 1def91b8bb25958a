/*
 * Switches a NinjaRelativeLayout to the home view on click: the layout gets flag 258 and the
 * localized home album title, then the activity's static showHomeLayout displays it.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloaderView.NinjaRelativeLayout;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class BrowserHomeClickListener implements View.OnClickListener {

    public final video_downloader_BrowserActivity activity;

    public final NinjaRelativeLayout layout;


    public BrowserHomeClickListener(video_downloader_BrowserActivity activity, NinjaRelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }


    @Override
    public void onClick(View view) {
        this.layout.setFlag(258);
        this.layout.setAlbumTitle(this.activity.getString(R.string.album_title_home));
        // showHomeLayout runs last, so it sees the layout with its flag and title already updated.
        video_downloader_BrowserActivity.showHomeLayout(this.activity, this.layout);
    }
}
