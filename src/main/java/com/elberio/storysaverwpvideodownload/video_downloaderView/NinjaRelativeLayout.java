/*
 * Acts as a browser tab that shows itself through an Album. The constructor builds the Album,
 * clears its cover and gives it the untitled string. Each BrowserTab method then reads or writes
 * the Album's view, cover or title. The browser controller is kept both here and on the Album, and
 * setBrowserController updates the two together.
 */
package com.elberio.storysaverwpvideodownload.video_downloaderView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.log.Logger;
import c.g.a.a.Album;
import c.g.a.c.BrowserController;
import app.download.BrowserTab;

import com.elberio.storysaverwpvideodownload.R;

public class NinjaRelativeLayout extends RelativeLayout implements BrowserTab {

    public final Context context;
    public final Album album;
    /**
     * Starts at 0; only setFlag changes it, and getFlag reports it.
     */
    public int flag = 0;
    public BrowserController browserController;


    @SuppressWarnings("unused")
    public NinjaRelativeLayout(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public NinjaRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public NinjaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // No field initializer sets browserController, so it is still null here and the Album gets
        // null until setBrowserController is called.
        album = new Album(context, this, browserController);

        album.albumCover.setImageBitmap(null);
        album.setAlbumTitle(this.context.getString(R.string.album_untitled));
        album.browserController = browserController;
    }

    @Override
    public void activate() {
        // The selected tab is marked by the accent shape, and deactivate switches back to the
        // transparent one.
        album.albumView.setBackgroundResource(R.drawable.album_shape_accent);
    }

    @Override
    public void deactivate() {
        album.albumView.setBackgroundResource(R.drawable.album_shape_transparent);
    }

    @Override
    public View getAlbumView() {
        return album.albumView;
    }

    @Override
    public String getAlbumTitle() {
        // The title is read back from the Album's text view, so it holds whatever setAlbumTitle
        // last wrote.
        return album.albumTitle.getText().toString();
    }

    @Override
    public void setAlbumCover(Bitmap bitmap) {
        album.albumCover.setImageBitmap(bitmap);
    }

    public void setAlbumTitle(final String title) {
        Logger.log("title setAlbumTitle .....", title);

        album.setAlbumTitle(title);
    }

    public void setBrowserController(BrowserController browserController) {
        this.browserController = browserController;
        album.browserController = browserController;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
