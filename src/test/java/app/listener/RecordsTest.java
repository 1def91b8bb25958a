/*
 * Tests the browser's records through its UI: the page menu, a tab's album views, the history list
 * and its long-press menu, the home grid, and clearing. Each test clears the static tab list and
 * ListUpdater's static adapter, builds a fresh activity, and opens its own DatabaseManager to
 * check what the UI stored. Pages are visited by calling the WebView client's onPageFinished by
 * hand. menu, tap, longPress and chooseItem each drive one UI step and most of them idle the main
 * looper afterwards. texts and find walk a dialog's view tree to read it or to locate a field.
 */
package app.listener;

import static com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloaderView.NinjaRelativeLayout;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Settings_ClearActivity;

import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.GridAdapter;
import app.database.DatabaseManager;
import app.download.DownloadController;

/** The browser's records: page menu, album tabs, history menu, home grid, clearing. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * These addresses are only recorded by the shadow WebView and stored in the database; nothing
     * serves them.
     */
    private static final String A = "http://127.0.0.1:8080/a";
    private static final String B = "http://127.0.0.1:8080/b";
    private video_downloader_BrowserActivity browser;
    private DatabaseManager db;

    @Before
    public void start() {
        DownloadController.tabs.clear();
        ListUpdater.adapter = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser = Robolectric.buildActivity(video_downloader_BrowserActivity.class).setup().get();
        // A second handle on the app's database, opened so each test can read what the activity
        // wrote.
        db = new DatabaseManager(browser);
        db.openDatabase(true);
    }

    @Test
    public void pageMenuSavesABookmarkOnceAndOpensBookmarks() {
        // With no page loaded yet, saving must store nothing.
        menu(R.id.tv_saveBookmark);
        assertEquals(0, db.getBookmarks().size());
        visit(A);
        // Loading a blank address leaves the tab without a usable URL, so the next save reports
        // "Not found url" instead of storing.
        getCurrentWebView(browser).loadUrl(" ");
        menu(R.id.tv_saveBookmark);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Not found url"));
        assertEquals(0, db.getBookmarks().size());
        visit(A);
        menu(R.id.tv_saveBookmark);
        // The second save of the same address is refused with the entry-exists text, keeping the
        // count at 1.
        menu(R.id.tv_saveBookmark);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(browser.getString(R.string.toast_entry_exists)));
        assertEquals(1, db.getBookmarks().size());
        menu(R.id.open_bookmark);
        // 256 is the flag the album's bookmarks button also sets, as
        // albumButtonsSwitchWhatTheTabShows shows, so the tab now lists bookmarks.
        assertEquals(256, ((NinjaRelativeLayout) browser.currentTab).getFlag());
        tap(getHistoryList(browser), 0);
        assertEquals(A, shadowOf(getCurrentWebView(browser)).getLastLoadedUrl());
    }

    @Test
    public void pageMenuCopiesSharesAndOpens() {
        visit(A);
        menu(R.id.copy_link);
        assertEquals(A, clipboard());
        menu(R.id.share_link);
        // Sharing starts a chooser, and the share intent itself travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(A, share.getStringExtra(Intent.EXTRA_TEXT));
        menu(R.id.setting);
        assertEquals(video_downloader_Settings_ClearActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        menu(R.id.new_tab_button);
        assertEquals(2, DownloadController.size());
        // 258 is the flag the album's home button sets, so the new tab opens on the home view.
        assertEquals(258, ((NinjaRelativeLayout) browser.currentTab).getFlag());
    }

    @Test
    public void albumButtonsSwitchWhatTheTabShows() {
        menu(R.id.new_tab_button);
        NinjaRelativeLayout album = (NinjaRelativeLayout) browser.currentTab;
        album.findViewById(R.id.album_bookmarks).performClick();
        assertEquals(256, album.getFlag());
        // With no bookmarks saved, the empty-list text shows while the list itself stays visible.
        assertEquals(View.VISIBLE, browser.emptyListText.getVisibility());
        assertEquals(View.VISIBLE, getHistoryList(browser).getVisibility());
        album.findViewById(R.id.album_files).performClick();
        assertEquals(browser.getString(R.string.album_title_files), album.getAlbumTitle());
        album.findViewById(R.id.album_home).performClick();
        assertEquals(258, album.getFlag());
        assertEquals(View.VISIBLE, album.findViewById(R.id.home_grid).getVisibility());
    }

    @Test
    public void visitedPagesAreKeptWhileHistoryIsOn() {
        visit(A);
        browser.findViewById(R.id.site_settings).performClick();
        // History is on at first, so A is stored. This sheet entry turns history off, so B adds
        // nothing and the list holds only A.
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_history).performClick();
        visit(B);
        assertEquals(1, db.getHistory().size());
        menu(R.id.history);
        tap(getHistoryList(browser), 0);
        assertEquals(A, getInputBox(browser).getText().toString());
        assertEquals(A, shadowOf(getCurrentWebView(browser)).getLastLoadedUrl());
    }

    @Test
    public void historyAlbumStillListsAfterSwitchingBack() {
        visit(A);
        menu(R.id.history);
        NinjaRelativeLayout history = (NinjaRelativeLayout) browser.currentTab;
        // The history album lives in its own tab, and it is left here for a new one before being
        // picked again from the switcher.
        menu(R.id.new_tab_button);
        browser.tabCountView.performClick();
        history.getAlbumView().performClick();
        idle();
        // The static getHistoryList must point back at the history tab's own list after the
        // switch, not at the new tab's view, and must still show its one row.
        assertSame(history.findViewById(R.id.record_list), getHistoryList(browser));
        assertEquals(1, getHistoryList(browser).getAdapter().getCount());
    }

    @Test
    public void historyEntryIsDeletedOnlyAfterConfirmation() {
        visit(A);
        menu(R.id.history);
        longPress(0);
        getMenuDeleteItem(browser).performClick();
        // Cancelling must leave the entry in place; only the ok button below deletes it.
        getDialog(browser).findViewById(R.id.action_cancel).performClick();
        assertEquals(1, db.getHistory().size());
        longPress(0);
        getMenuDeleteItem(browser).performClick();
        getDialog(browser).findViewById(R.id.action_ok).performClick();
        assertEquals(0, db.getHistory().size());
        // Once the only entry is gone, the empty-list text shows.
        assertEquals(View.VISIBLE, browser.emptyListText.getVisibility());
    }

    @Test
    public void historyEntryEditRefusesBlankInput() {
        visit(A);
        menu(R.id.history);
        longPress(0);
        getMenuEditItem(browser).performClick();
        ((EditText) getDialog(browser).findViewById(R.id.edit_title)).setText(" ");
        // A title of only a space is refused, so the stored title stays A.
        getDialog(browser).findViewById(R.id.action_ok).performClick();
        assertEquals(A, db.getHistory().get(0).title);
        ((EditText) getDialog(browser).findViewById(R.id.edit_title)).setText("Renamed");
        getDialog(browser).findViewById(R.id.action_ok).performClick();
        assertEquals("Renamed", db.getHistory().get(0).title);
    }

    @Test
    public void historyEntryOpensInTabsAndAsNotification() throws Exception {
        visit(A);
        menu(R.id.history);
        NinjaRelativeLayout album = (NinjaRelativeLayout) browser.currentTab;
        longPress(0);
        getMenuNewTabItem(browser).performClick();
        // 3 counts the page tab, the tab the history album shows in, and the tab just opened. The
        // background open leaves the album current.
        assertEquals(3, DownloadController.size());
        assertSame(album, browser.currentTab);
        longPress(0);
        getMenuNewTabOpenItem(browser).performClick();
        assertEquals(A, shadowOf(getCurrentWebView(browser)).getLastLoadedUrl());
        longPress(0);
        getMenuNotificationItem(browser).performClick();
        Notification shown = shadowOf((NotificationManager) browser.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The notification's second action, at index 1, copies the address; idle delivers the sent
        // intent before the clipboard is read.
        shown.actions[1].actionIntent.send();
        idle();
        assertEquals(A, clipboard());
    }

    @Test
    public void homeGridOpensRenamesAndSavesItsOrder() {
        // Ordinals 0 and 1 set the starting order: First, then Second.
        db.addGridItem(tile("First", A, 0));
        db.addGridItem(tile("Second", B, 1));
        menu(R.id.new_tab_button);
        DynamicGridView grid = ((View) browser.currentTab).findViewById(R.id.home_grid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // Menu item 1 opens a dialog with a text field for the tile's title.
        chooseItem(1);
        EditText input = (EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        input.setText("  ");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A title of only spaces is refused, so the tile keeps "First".
        assertEquals("First", db.getGridItems().get(0).title);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        chooseItem(0);
        // After menu item 0, the tiles are swapped and the label click ends that mode. The new
        // order, Second before First, must then be stored.
        grid.moveItem(0, 1);
        getLabelView(browser).performClick();
        assertEquals("Second", db.getGridItems().get(0).title);
        assertEquals(View.VISIBLE, getGridContainer(browser).getVisibility());
        // After the swap, position 1 holds the First tile, whose address is A.
        tap(grid, 1);
        assertEquals(A, shadowOf(getCurrentWebView(browser)).getLastLoadedUrl());
    }

    @Test
    public void clearingAsksThenClearsHistoryOrAllData() {
        visit(A);
        // The cookie lets the second clear show that all data is wiped, not only history.
        CookieManager.getInstance().setCookie(A, "k=v");
        menu(R.id.history);
        ((View) browser.currentTab).findViewById(R.id.album_clear).performClick();
        // Clearing from the history album empties history only.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        assertEquals(0, db.getHistory().size());
        visit(A);
        menu(R.id.new_tab_button);
        ((View) browser.currentTab).findViewById(R.id.album_clear).performClick();
        // Clearing from the home album also removes cookies and closes the other tabs, leaving
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        assertEquals(0, db.getHistory().size());
        assertNull(CookieManager.getInstance().getCookie(A));
        assertEquals(1, DownloadController.size());
    }

    /**
     * Opens a tab when the current one shows no WebView, for example while an album is current.
     * onPageFinished is called by hand because the shadow never finishes a page on its own.
     */
    private void visit(String url) {
        if (getCurrentWebView(browser) == null) {
            openUrl(browser, url);
        }
        WebView tab = getCurrentWebView(browser);
        tab.loadUrl(url);
        shadowOf(tab).getWebViewClient().onPageFinished(tab, url);
        idle();
    }

    private void menu(int id) {
        // The menu button is clicked first so the popup exists before one of its items is chosen
        // by id.
        browser.findViewById(R.id.menu_button).performClick();
        browser.pageMenu.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private void longPress(int position) {
        AbsListView list = getHistoryList(browser);
        // The listener is called directly with a null row view, as if the row at position had been
        // pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    private static void tap(AbsListView list, int position) {
        // The row view is built through the adapter because the list is never laid out, so it has
        // no children to click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    private static void chooseItem(int which) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Uses the position as the item id and passes no view.
        menu.getListView().performItemClick(null, which, which);
        idle();
    }

    private String clipboard() {
        // A missing clip makes getPrimaryClip() return null, so the read throws a
        // NullPointerException and fails the test.
        return ((ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static GridAdapter tile(String title, String url, int ordinal) {
        GridAdapter item = new GridAdapter();
        item.setTitle(title);
        item.url = url;
        // The file name follows the title, so "First" gets "First.png".
        item.fileName = title + ".png";
        item.ordinal = ordinal;
        return item;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in child order, returning the first view of the given type, or null when none
     * matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        // Each TextView's text is followed by a newline, gathered depth-first, so callers check
        // with contains.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
