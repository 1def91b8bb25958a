/*
 * Drives the browser activity through its address box, tab switcher, page menu, find bar, link
 * long press and back key. Each test clears the static tab list, grants storage permission and
 * builds a fresh activity, then calls WebView client callbacks on the shadow by hand. Dialogs are
 * operated by label: collect walks the latest dialog's views, gathering their texts and clicking
 * the TextView whose text matches. FindShadow stands in for WebView's find methods and records
 * what was searched.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.download.BrowserTab;
import app.download.DownloadController;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private video_downloader_BrowserActivity browser;

    @Before
    public void start() {
        DownloadController.tabs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser = Robolectric.buildActivity(video_downloader_BrowserActivity.class).setup().get();
    }

    @Test
    public void typedAddressLoadsInTheTab() {
        enter("127.0.0.1:8080/page.html");
        WebView tab = video_downloader_BrowserActivity.getCurrentWebView(browser);
        assertEquals("http://127.0.0.1:8080/page.html", shadowOf(tab).getLastLoadedUrl());
        // onPageStarted shows the loading view, and onPageFinished followed by idle hides it again
        // and writes the address back into the box.
        shadowOf(tab).getWebViewClient().onPageStarted(tab, tab.getUrl(), null);
        assertEquals(View.VISIBLE, browser.loadingView.getVisibility());
        shadowOf(tab).getWebViewClient().onPageFinished(tab, tab.getUrl());
        idle();
        assertEquals(View.GONE, browser.loadingView.getVisibility());
        assertEquals("http://127.0.0.1:8080/page.html", video_downloader_BrowserActivity.getInputBox(browser).getText().toString());
    }

    @Test
    public void otherTextIsSearched() {
        enter("cute cats");
        String url = shadowOf(video_downloader_BrowserActivity.getCurrentWebView(browser)).getLastLoadedUrl();
        // The query gets two exclusion terms appended and is percent-encoded, with spaces as %20
        // and ':' as %3A.
        assertEquals(video_downloader_BrowserActivity.SEARCH_URL + "cute%20cats%20-youtube%20-site%3Ayoutube.com", url);
    }

    @Test
    public void emptyInputShowsTheToast() {
        // Input of only spaces counts as empty.
        enter("  ");
        assertTrue(dialogText().contains(browser.getString(R.string.toast_input_empty)));
    }

    @Test
    public void tabsOpenAndCloseWithConfirmation() {
        BrowserTab first = browser.currentTab;
        browser.findViewById(R.id.new_tab).performClick();
        assertEquals("2", browser.tabCountView.getText().toString());
        BrowserTab second = browser.currentTab;
        assertNotSame(first, second);
        second.getAlbumView().findViewById(R.id.album_close).performClick();
        // Closing a tab asks first; only the ok label confirms it, after which the first tab is
        // current again.
        clickInDialog(browser.getString(android.R.string.ok));
        assertEquals("1", browser.tabCountView.getText().toString());
        assertSame(first, browser.currentTab);
    }

    @Test
    public void switcherSwitchesTabs() {
        BrowserTab first = browser.currentTab;
        browser.findViewById(R.id.new_tab).performClick();
        browser.tabCountView.performClick();
        assertEquals(View.VISIBLE, video_downloader_BrowserActivity.tabSwitcher.getVisibility());
        first.getAlbumView().performClick();
        idle();
        assertSame(first, browser.currentTab);
        assertEquals(View.GONE, video_downloader_BrowserActivity.tabSwitcher.getVisibility());
        // A tab opened from the page menu while the switcher shows is picked by its own entry.
        browser.tabCountView.performClick();
        browser.findViewById(R.id.menu_button).performClick();
        browser.pageMenu.getMenu().performIdentifierAction(R.id.new_tab_button, 0);
        // Index 2 is the third tab: the first one, the one from the new_tab button, and the one
        // just opened from the menu.
        BrowserTab added = DownloadController.get(2);
        added.getAlbumView().performClick();
        idle();
        assertSame(added, browser.currentTab);
    }

    @Test
    @Config(shadows = FindShadow.class)
    public void findInPage() {
        // A long press on the address box opens a dialog whose find entry shows the search box.
        browser.findViewById(R.id.input_box).performLongClick();
        clickInDialog(browser.getString(R.string.browser_find));
        video_downloader_BrowserActivity.getSearchBox(browser).setText("cats");
        // Typing into the search box runs findAllAsync with the text.
        assertEquals("cats", FindShadow.found);
        browser.findViewById(R.id.search_previous).performClick();
        // search_previous calls findNext(false), which FindShadow records by appending "
        // backwards".
        assertEquals("cats backwards", FindShadow.found);
    }

    @Test
    public void longPressedLinkOpensInNewTab() {
        WebView tab = video_downloader_BrowserActivity.getCurrentWebView(browser);
        // The hit test result makes the long press look like it landed on a link to that address.
        shadowOf(tab).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://127.0.0.1:8080/a"));
        shadowOf(tab).getOnLongClickListener().onLongClick(tab);
        clickInDialog(browser.getString(R.string.browser_open_in_new_tab));
        assertEquals(2, DownloadController.size());
        // Opening the link in a new tab leaves the current tab in front, while the second tab
        // loads the link.
        assertSame(tab, browser.currentTab);
        assertEquals("http://127.0.0.1:8080/a", shadowOf((WebView) DownloadController.get(1)).getLastLoadedUrl());
    }

    @Test
    public void leavingDialogFinishes() {
        // With two tabs, back offers the browser's own leaving dialog.
        browser.findViewById(R.id.new_tab).performClick();
        // Back is pressed with two tabs open, and the browser_exit label in the resulting dialog
        // finishes the activity.
        browser.onBackPressed();
        clickInDialog(browser.getString(R.string.browser_exit));
        assertTrue(browser.isFinishing());
    }

    @Implements(WebView.class)
    public static class FindShadow extends ShadowWebView {
        /**
         * Static, so it can be read from the test without the shadow instance. findNext appends to
         * what findAllAsync stored: "cats" becomes "cats backwards".
         */
        static String found;

        @Implementation
        protected void findAllAsync(String find) {
            found = find;
        }

        @Implementation
        protected void findNext(boolean forward) {
            found += forward ? " forwards" : " backwards";
        }
    }

    private void enter(String text) {
        TextView input = video_downloader_BrowserActivity.getInputBox(browser);
        input.setText(text);
        // Sends the keyboard's go action, as pressing enter would.
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText() {
        StringBuilder texts = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts, null);
        return texts.toString();
    }

    /**
     * Every TextView whose text equals label is clicked, and if none matches nothing is clicked
     * and only the later asserts fail.
     */
    private static void clickInDialog(String label) {
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder(), label);
        idle();
    }

    /** Gathers the texts under view and clicks the one that reads click. */
    private static void collect(View view, StringBuilder texts, String click) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
            // equals(null) is always false, so passing null for click only gathers texts.
            if (((TextView) view).getText().toString().equals(click)) {
                view.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, click);
            }
        }
    }
}
