/*
 * On any touch, sets the activity's label text to the accent color. Returning false leaves the
 * event unconsumed, so the view's own click handling still runs.
 */
package app.listener;

import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class TextColorTouchListener implements View.OnTouchListener {
    public final video_downloader_BrowserActivity activity;

    public TextColorTouchListener(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs on every touch event, including moves and releases, and nothing here restores the
        // earlier color.
        video_downloader_BrowserActivity.getLabelView(this.activity).setTextColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
        return false;
    }
}
