/*
 * Robolectric tests drive the browser's site-settings sheet. Global switches must be stored in
 * shared preferences, reach the open tab only when the sheet is dismissed, and apply at once to
 * new tabs. Per-page toggles must add or remove the current host in a list that is consulted when
 * a page starts, and ad requests must be intercepted unless the page is whitelisted. Every test
 * uses a fresh browser with its static tab list cleared, and the helpers reach the current tab's
 * WebView and client through Robolectric shadows.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.download.DownloadController;
import app.view.BrowserTabImpl;

@RunWith(RobolectricTestRunner.class)
public class SiteSettingsTest {

    /**
     * The per-site toggles list this page's host; no fetch takes place, since loads are only
     * recorded.
     */
    private static final String PAGE = "https://www.example.com/watch";
    private video_downloader_BrowserActivity browser;

    @Before
    public void start() {
        DownloadController.tabs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser = Robolectric.buildActivity(video_downloader_BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The sheet is taken to be the latest dialog once the button has been clicked.
     */
    private Dialog openSheet() {
        browser.findViewById(R.id.site_settings).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private WebView tab() {
        return video_downloader_BrowserActivity.getCurrentWebView(browser);
    }

    /**
     * The client is looked up each time because the current tab changes after openUrl or a new
     * tab.
     */
    private WebViewClient client() {
        return shadowOf(tab()).getWebViewClient();
    }

    /**
     * Returns the drawable resource id the button's image was made from, which tells the red close
     * icon apart from the green check.
     */
    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesAreStoredAndTabsFollowThem() {
        WebView open = tab();
        Dialog sheet = openSheet();
        // The whitelist row's parent stays hidden before any page has been opened through openUrl.
        assertEquals(View.GONE, ((View) sheet.findViewById(R.id.sheet_site_whitelist).getParent()).getVisibility());
        sheet.findViewById(R.id.sheet_javascript).performClick();
        sheet.findViewById(R.id.sheet_user_agent).performClick();
        sheet.findViewById(R.id.sheet_font_larger).performClick();
        // One click on the larger button is expected to set the size shown to 125.
        assertEquals("125", ((TextView) sheet.findViewById(R.id.sheet_font_size)).getText().toString());
        sheet.findViewById(R.id.sheet_invert).performClick();
        // Inverting colours is expected to put the active view on a hardware layer.
        assertEquals(View.LAYER_TYPE_HARDWARE, browser.activeView.getLayerType());
        assertFalse(video_downloader_BrowserActivity.getSharedPrefs(browser).getBoolean(browser.getString(R.string.sp_javascript), true));
        // The preference is already off, but the open tab keeps JavaScript until the sheet closes.
        assertTrue(open.getSettings().getJavaScriptEnabled());
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The change reaches the open tab only after the dismiss and the idle.
        assertFalse(open.getSettings().getJavaScriptEnabled());

        browser.findViewById(R.id.new_tab).performClick();
        assertFalse(tab().getSettings().getJavaScriptEnabled());
        assertEquals(125, tab().getSettings().getTextZoom());
        // A tab made after the sheet closed gets the stored JavaScript, zoom and desktop agent
        // settings right away.
        assertEquals(BrowserTabImpl.DESKTOP_AGENT, tab().getSettings().getUserAgentString());
    }

    @Test
    public void theOpenTabFollowsEachSheetWhenItCloses() {
        WebView open = tab();
        Dialog sheet = openSheet();
        sheet.findViewById(R.id.sheet_font_larger).performClick();
        closeSheet(sheet);
        assertEquals(125, open.getSettings().getTextZoom());
        sheet = openSheet();
        sheet.findViewById(R.id.sheet_images).performClick();
        closeSheet(sheet);
        assertFalse(open.getSettings().getLoadsImagesAutomatically());
        sheet = openSheet();
        sheet.findViewById(R.id.sheet_images).performClick();
        sheet.findViewById(R.id.sheet_cookies).performClick();
        closeSheet(sheet);
        // Images come back on when toggled again, even though cookies were changed in the same
        // sheet.
        assertTrue(open.getSettings().getLoadsImagesAutomatically());
    }

    /**
     * The idle makes sure the work posted by the dismissal has run before the test reads the tab.
     */
    private static void closeSheet(Dialog sheet) {
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageTogglesAddAndRemoveTheHost() {
        Dialog sheet = openSheet();
        // Cookies and JavaScript are turned off globally, so the per-site toggles below act as
        // exceptions for one host.
        sheet.findViewById(R.id.sheet_cookies).performClick();
        sheet.findViewById(R.id.sheet_javascript).performClick();
        // Opening a real page gives the sheet a host for its per-site rows.
        video_downloader_BrowserActivity.openUrl(browser, PAGE);
        sheet = openSheet();
        ImageButton cookies = sheet.findViewById(R.id.sheet_site_cookie);
        assertEquals(R.drawable.ic_action_close_red, icon(cookies));
        cookies.performClick();
        sheet.findViewById(R.id.sheet_site_javascript).performClick();
        assertEquals(R.drawable.check_green, icon(cookies));
        assertTrue(video_downloader_BrowserActivity.getBlacklistManager(browser).isListed(PAGE));
        // onPageStarted applies the listed host's exceptions: cookies and JavaScript come on for
        // PAGE and go off again for a host that is not listed.
        client().onPageStarted(tab(), PAGE, null);
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue(tab().getSettings().getJavaScriptEnabled());
        client().onPageStarted(tab(), "https://other.org/", null);
        assertFalse(CookieManager.getInstance().acceptCookie());
        assertFalse(tab().getSettings().getJavaScriptEnabled());
        // A second click removes the host, so the icon turns red again and the list no longer
        // holds PAGE.
        cookies.performClick();
        assertEquals(R.drawable.ic_action_close_red, icon(cookies));
        assertFalse(video_downloader_BrowserActivity.getBlacklistManager(browser).isListed(PAGE));
    }

    @Test
    public void adsAreBlockedExceptOnWhitelistedPages() {
        video_downloader_BrowserActivity.openUrl(browser, PAGE);
        client().onPageStarted(tab(), PAGE, null);
        // A non-null response replaces and so blocks the ad host's request, while a null lets the
        // ordinary host load normally.
        assertNotNull(client().shouldInterceptRequest(tab(), "https://ad.doubleclick.net/x.js"));
        assertNull(client().shouldInterceptRequest(tab(), "https://cdn.example.com/x.js"));
        // Whitelisting the current page turns interception off for the same ad request.
        openSheet().findViewById(R.id.sheet_site_whitelist).performClick();
        assertNull(client().shouldInterceptRequest(tab(), "https://ad.doubleclick.net/x.js"));
    }
}
