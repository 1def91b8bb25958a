package app.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import java.io.ByteArrayInputStream;

import app.download.BrowserTab;
import app.download.CookieWhitelistStore;
import app.download.DownloadController2;
import app.download.JavascriptWhitelistStore;
import app.download.VideoSniffer;
import app.video.downloader.browser.WhitelistStore;
import c.g.a.a.Album;
import c.g.a.c.BrowserController;

/**
 * The web tab: a WebView that reports its pages, new windows and long-pressed links to the browser.
 */
public class BrowserTabImpl extends WebView implements BrowserTab {

    public final Album album;
    public BrowserController browserController;

    public BrowserTabImpl(Context context, BrowserController controller) {
        super(context);
        this.browserController = controller;
        album = new Album(context, this, controller);
        // On at creation; applySettings at the end of the constructor then sets it from the switch
        // and the list.
        getSettings().setJavaScriptEnabled(true);
        // Needed for onCreateWindow to fire for window.open and target="_blank".
        getSettings().setSupportMultipleWindows(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Applied before the controller hears of the page, so the host's JavaScript and
                // cookie rules are set as early as this client can.
                applySiteSettings(url);
                browserController.onPageStarted(BrowserTabImpl.this);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Runs on a WebView background thread, not the UI thread. A null result lets the
                // request through.
                return blockAd(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                browserController.onPageFinished(BrowserTabImpl.this);
            }

            /** Each address the page loads is inspected for a video; a new page starts with none found. */
            @Override
            public void onLoadResource(WebView view, String url) {
                // Shared links: a holder service's background tab has no browser to report videos to.
                // Only the tab shown feeds the browser's one download controller.
                if (!(browserController instanceof video_downloader_BrowserActivity)
                        || ((video_downloader_BrowserActivity) browserController).currentTab != BrowserTabImpl.this) {
                    return;
                }
                DownloadController2 controller = ((video_downloader_BrowserActivity) browserController).downloadController;
                // A different page address means a new page, so the list of found videos is reset.
                if (view.getUrl() != null && !view.getUrl().equals(controller.currentUrl)) {
                    controller.currentUrl = view.getUrl();
                    controller.setPageUrl(null);
                }
                // Starts one thread per loaded resource.
                new VideoSniffer(controller, getContext(), url, view.getUrl(), view.getTitle(), url).start();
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
                // Returning true commits to sending resultMsg with the new window's WebView, which
                // the controller must do.
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Every origin is granted location without being remembered; setGeolocationEnabled
                // in applySettings still gates it.
                callback.invoke(origin, true, false);
            }
        });
        setOnLongClickListener(v -> {
            HitTestResult result = getHitTestResult();
            // Only links and linked images. Returning false lets the default long-press go on.
            if (result.getType() != HitTestResult.SRC_ANCHOR_TYPE && result.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                return false;
            }
            // For these hit types getExtra is the link address.
            browserController.onLongPress(result.getExtra());
            return true;
        });
        // getUrl is still null here, so only the switches count until the first page starts.
        applySettings();
    }

    /** The tab reports to browserController from now on, its switcher entry too. */
    public void setBrowserController(BrowserController browserController) {
        this.browserController = browserController;
        // Album keeps its own reference, so both must change together.
        album.browserController = browserController;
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
        // Always 0 for this tab type.
        return 0;
    }

    // Site settings: the tab follows the stored settings and the site lists.
    public static final String DESKTOP_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
    /** The page being loaded; ad blocking reads it off the UI thread. */
    private volatile String pageUrl;

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    /** Images, location, text size and user agent as stored, then JavaScript and cookies for the page. */
    public void applySettings() {
        SharedPreferences sp = prefs();
        WebSettings settings = getSettings();
        settings.setLoadsImagesAutomatically(sp.getBoolean(getContext().getString(R.string.sp_images), true));
        settings.setGeolocationEnabled(sp.getBoolean(getContext().getString(R.string.sp_location), false));
        // Stored as a string, for example "120" for 120% text. A non-number throws
        // NumberFormatException.
        settings.setTextZoom(Integer.parseInt(sp.getString("sp_fontSize", "100")));
        // "1" selects the desktop agent; null restores WebView's default agent.
        settings.setUserAgentString("1".equals(sp.getString(getContext().getString(R.string.sp_user_agent), "0")) ? DESKTOP_AGENT : null);
        applySiteSettings(getUrl());
    }

    /** JavaScript and cookies are on while their switch is, and otherwise for the hosts in their lists. */
    public void applySiteSettings(String url) {
        // Set first, so blockAd on other threads judges requests against the new page.
        pageUrl = url;
        SharedPreferences sp = prefs();
        // With the switch on, JavaScript is on everywhere; the list matters only with it off. Each
        // check opens and closes the database on the UI thread.
        getSettings().setJavaScriptEnabled(sp.getBoolean(getContext().getString(R.string.sp_javascript), true)
                || new JavascriptWhitelistStore(getContext()).isListed(url));
        // CookieManager is one for the whole process, so the last tab to start a page decides
        // cookie acceptance for every tab.
        CookieManager.getInstance().setAcceptCookie(sp.getBoolean(getContext().getString(R.string.sp_cookies), true)
                || new CookieWhitelistStore(getContext()).isListed(url));
    }

    /** With ad blocking on, a request to an ad host gets an empty answer unless the page's host is whitelisted. */
    public WebResourceResponse blockAd(String url) {
        // Null for addresses without a host, such as data: ones, and those are never blocked.
        String host = Uri.parse(url).getHost();
        if (host == null || !prefs().getBoolean(getContext().getString(R.string.sp_ad_block), true)
                || new WhitelistStore(getContext()).isListed(pageUrl)) {
            return null;
        }
        for (String adHost : getResources().getStringArray(R.array.ad_hosts)) {
            // Suffix match on a dot: "ads.test" blocks "x.ads.test" but not "badads.test".
            if (host.equals(adHost) || host.endsWith("." + adHost)) {
                // An empty answer rather than null, so the page gets a response instead of a
                // network error.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
        }
        return null;
    }
}
