package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elberio.storysaverwpvideodownload.R;

import app.download.BrowserTab;
import c.g.a.a.Album;
import c.g.a.c.BrowserController;

/**
 * The web tab: a WebView that reports its pages, new windows and long-pressed links to the browser.
 */
public class BrowserTabImpl extends WebView implements BrowserTab {

    public final Album album;
    public final BrowserController browserController;

    public BrowserTabImpl(Context context, final BrowserController browserController) {
        super(context);
        this.browserController = browserController;
        album = new Album(context, this, browserController);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportMultipleWindows(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                browserController.onPageStarted(BrowserTabImpl.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                browserController.onPageFinished(BrowserTabImpl.this);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setAlbumTitle(title);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                browserController.onCreateWindow(resultMsg);
                return true;
            }
        });
        setOnLongClickListener(v -> {
            HitTestResult result = getHitTestResult();
            if (result.getType() != HitTestResult.SRC_ANCHOR_TYPE && result.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                return false;
            }
            browserController.onLongPress(result.getExtra());
            return true;
        });
    }

    @Override
    public void activate() {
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
        return album.albumTitle.getText().toString();
    }

    @Override
    public void setAlbumTitle(String title) {
        album.setAlbumTitle(title);
    }

    @Override
    public void setAlbumCover(Bitmap bitmap) {
        album.albumCover.setImageBitmap(bitmap);
    }

    @Override
    public int getFlag() {
        return 0;
    }
}
