/*
 * Runs the in-app browser. The open tabs, both web pages and record albums, live in the static
 * list held by DownloadController; one of them is shown in pageView as currentTab, and each has an
 * item in the switcher's tabContainer, with the total in tabCountView. onCreate wires the views
 * and listeners, then posts an ActivityTaskRunnable that opens the first tab through
 * pendingAction, which onPostCreate may replace with a shared address. Page events come back
 * through the BrowserController methods and update the address box, the loading bar, history and
 * the tab cover. Static helpers take the activity as an argument so the listener classes can reach
 * its private fields.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Patterns;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloaderView.NinjaRelativeLayout;
import com.elberio.storysaverwpvideodownload.video_downloaderView.SwitchPanel;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.GridAdapter;
import app.adapter.SuggestionAdapter;
import app.browser.TabStore;
import app.database.DatabaseManager;
import app.database.VideoItem;
import app.download.BrowserTab;
import app.download.CookieWhitelistStore;
import app.download.DownloadController2;
import app.download.DownloadController;
import app.download.JavascriptWhitelistStore;
import app.listener.ActivityTaskRunnable;
import app.listener.AdAndRatingHelper;
import app.listener.AdBlockToggleListener;
import app.listener.AddressKeyListener;
import app.listener.AlbumCoverRunnable;
import app.listener.BookmarksClickListener;
import app.listener.BottomNavListener;
import app.listener.BrowserCancelClickListener;
import app.listener.BrowserHomeClickListener;
import app.listener.BrowserItemClickListener;
import app.listener.BrowserItemLongClickListener;
import app.listener.BrowserLongClickListener;
import app.listener.BrowserMenuItemListener;
import app.listener.BrowserNewAlbumClickListener;
import app.listener.BrowserSearchListener;
import app.listener.CancelDialogListener2;
import app.listener.CancelDialogListener;
import app.listener.ClearDataClickListener;
import app.listener.CloseDialogListener;
import app.listener.CloseTabNoSelectRunnable;
import app.listener.CloseTabRunnable;
import app.listener.CloseTabSelectNextRunnable;
import app.listener.ConfirmClickListener;
import app.listener.ConfirmCloseClickListener;
import app.listener.CookiesToggleListener;
import app.listener.DialogCloseClickListener;
import app.listener.DialogDismissClickListener;
import app.listener.DismissDialogClickListener2;
import app.listener.DismissDialogClickListener;
import app.listener.DownloadBadgeListener;
import app.listener.EmptyAdListener;
import app.listener.EmptyVideoLifecycleCallbacks;
import app.listener.ExitDialogClickListener;
import app.listener.FilesTabClickListener;
import app.listener.FindNextClickListener;
import app.listener.FindPreviousClickListener;
import app.listener.FocusUrlFieldRunnable;
import app.listener.FontSizeClickListener2;
import app.listener.FontSizeClickListener;
import app.listener.GridItemListener;
import app.listener.HistoryItemClickListener2;
import app.listener.HistoryItemClickListener;
import app.listener.HistoryItemComparator;
import app.listener.HistoryItemLongClickListener;
import app.listener.HistoryToggleListener;
import app.listener.HostBlacklistToggleListener;
import app.listener.HostPopupToggleListener;
import app.listener.HostWhitelistToggleListener;
import app.listener.ImagesToggleListener;
import app.listener.InvertToggleListener;
import app.listener.JavascriptToggleListener;
import app.listener.ListUpdater;
import app.listener.LocationToggleListener;
import app.listener.NativeAdCallback;
import app.listener.NativeAdListener;
import app.listener.NativeAdLoadedListener2;
import app.listener.NativeAds;
import app.listener.NewTabClickListener;
import app.listener.NewUntitledTabRunnable;
import app.listener.OpenMenuClickListener;
import app.listener.RelayoutClickListener;
import app.listener.SaveEntryClickListener;
import app.listener.SearchEditorActionListener;
import app.listener.SearchTextWatcher;
import app.listener.ShareUrlClickListener;
import app.listener.ShowLoadedPageRunnable;
import app.listener.SplashNativeAdLoadedListener;
import app.listener.StoragePermissionDialogListener;
import app.listener.SwitchPanelListener;
import app.listener.TabFocusMessageCallback;
import app.listener.TextColorTouchListener;
import app.listener.UrlInputConfirmListener;
import app.listener.UserAgentToggleListener;
import app.listener.VideoLifecycleListener;
import app.util.AppGlobals;
import app.util2.Toaster;
import app.video.browser.database.DatabaseAdapter;
import app.video.downloader.browser.WhitelistStore;
import app.view.BrowserTabImpl;
import app.view.TabItemView;
import c.g.a.c.BrowserController;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * The browser: address box, web tabs with their switcher, find in page and the bottom navigation.
 */
public class video_downloader_BrowserActivity extends AppCompatActivity implements BrowserController {

    /**
     * Text that is not an address is URI-encoded and appended to this to form a search.
     */
    public static final String SEARCH_URL = "https://www.google.com/search?q=";

    /** Something the browser does later, run by ActivityTaskRunnable. */
    public interface Action {
        void perform();
    }

    /**
     * These are static so listener classes can reach them; each onCreate overwrites them with the
     * newest browser's views.
     */
    public static BottomNavigationView bottomNavigation;
    public static SwitchPanel tabSwitcher;
    public static View verticalTabBar;

    /**
     * Null until the first tab is shown, and set back to null by resetSession after every tab is
     * removed.
     */
    public BrowserTab currentTab;
    public LinearLayout tabContainer;
    public TextView tabCountView;
    public View loadingView;
    public FrameLayout pageView;
    public FrameLayout fragmentContainer;
    public Fragment currentFragment;
    public SuggestionAdapter.EditModeListener editModeListener;
    private EditText inputBox;
    private EditText searchBox;
    private View searchPanel;
    private BottomSheetDialog dialog;
    /**
     * Set in onCreate and possibly replaced in onPostCreate; it is read when the posted runnable
     * runs.
     */
    private Action pendingAction;
    /**
     * A 96 by 64 dp size, converted to pixels once in onCreate and read through the static
     * getters.
     */
    private int previewWidth;
    private int previewHeight;

    /** Video detection: the found video's address, its size, and the button that offers it. */
    public static String pageUrl;
    public String fileSize;
    public final DownloadController2 downloadController = new DownloadController2(this);
    public TextView downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_downloader_activity_browser);
        inputBox = findViewById(R.id.input_box);
        searchBox = findViewById(R.id.search_box);
        searchPanel = findViewById(R.id.search_panel);
        tabCountView = findViewById(R.id.tab_count);
        loadingView = findViewById(R.id.loading_view);
        pageView = findViewById(R.id.page_view);
        fragmentContainer = findViewById(R.id.fragment_container);
        tabContainer = findViewById(R.id.tab_container);
        verticalTabBar = findViewById(R.id.tab_bar);
        tabSwitcher = findViewById(R.id.tab_switcher);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        previewWidth = (int) Toaster.dpToPx(this, 96);
        previewHeight = (int) Toaster.dpToPx(this, 64);
        // The button hands the video found by downloadController to it; refreshState runs only
        // after the button has been found.
        downloadButton = findViewById(R.id.download_button);
        downloadButton.setOnClickListener(v -> downloadController.offerDownload());
        downloadController.refreshState();

        inputBox.setOnEditorActionListener(new BrowserSearchListener(this));
        inputBox.setOnLongClickListener(new BrowserLongClickListener(this));
        editModeListener = new AddressKeyListener(this);
        searchBox.addTextChangedListener(new SearchTextWatcher(this));
        searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.search_next).setOnClickListener(new FindNextClickListener(this));
        findViewById(R.id.search_previous).setOnClickListener(new FindPreviousClickListener(this));
        findViewById(R.id.search_close).setOnClickListener(v -> hideSearchPanel());
        // Tapping the count rebuilds the tab list and renumbers the positions before the switcher
        // opens.
        tabCountView.setOnClickListener(v -> tabSwitcher.showTabs(getTabsView(this)));
        findViewById(R.id.new_tab).setOnClickListener(v -> {
            tabSwitcher.hideTabs();
            addAlbum(this, getString(R.string.album_untitled), null, true, null);
        });
        // The listener is stored on the panel; SwitchPanel declares no methods for it.
        tabSwitcher.panelListener = new SwitchPanelListener(this);
        bottomNavigation.setSelectedItemId(R.id.navigation_tab);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        // Registered here and removed in onDestroy, so the badge stops following downloads once
        // this browser is gone.
        video_downloader_MyApplicaionclass.fetch.addListener(badgeListener);
        initSiteSettings();
        initRecords();

        // The first tab opens once the views are laid out, so that its cover can be drawn.
        pendingAction = () -> addAlbum(this, getString(R.string.album_untitled), null, true, null);
        // Posted work runs after the current launch step has finished, which includes
        // onPostCreate, so the runnable sees any shared address set there.
        pageView.post(new ActivityTaskRunnable(this));
        // Only when external storage write permission is missing is the user asked, with OK
        // leading to StoragePermissionDialogListener.
        if (!isPermissionGranted()) {
            new AlertDialog.Builder(this).setMessage(R.string.toast_permission_sdCard_sec)
                    .setPositiveButton(android.R.string.ok, new StoragePermissionDialogListener(this))
                    .setNegativeButton(R.string.cancel, new CancelDialogListener()).show();
        }
        loadAds(this);
    }

    // Shared links: an address handed over by the holder activity ("OPEN") opens as the first tab.
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String url = getIntent().getStringExtra("OPEN");
        if (url != null) {
            // The action is replaced, not added, so a shared launch opens one tab with the address
            // instead of an empty tab plus a second one.
            pendingAction = () -> addAlbum(this, getString(R.string.album_untitled), url, true, null);
        }
    }

    // The browser runs once (singleTask): a later shared link opens in a new tab.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra("OPEN");
        if (url != null) {
            // Each later shared address opens in a new foreground tab and leaves the existing tabs
            // open.
            addAlbum(this, getString(R.string.album_untitled), url, true, null);
        }
    }

    // Shared links: a tab that the holder service loaded in the background, in no switcher yet,
    // becomes this browser's.
    @Override
    protected void onResume() {
        super.onResume();
        // Only web tabs whose switcher item has no parent, which are in no browser's tabContainer
        // yet, are adopted. Items that are already placed are skipped, so resuming again does not
        // add an item twice.
        for (BrowserTab tab : DownloadController.tabs) {
            if (tab instanceof BrowserTabImpl && tab.getAlbumView().getParent() == null) {
                ((BrowserTabImpl) tab).setBrowserController(this);
                addToSwitcher(this, tab);
            }
        }
    }

    /**
     * These static accessors let the listener classes read and set private fields of the browser
     * they are given.
     */
    public static Action getPendingAction(video_downloader_BrowserActivity browser) {
        return browser.pendingAction;
    }

    public static EditText getInputBox(video_downloader_BrowserActivity browser) {
        return browser.inputBox;
    }

    public static EditText getSearchBox(video_downloader_BrowserActivity browser) {
        return browser.searchBox;
    }

    public static BottomSheetDialog getDialog(video_downloader_BrowserActivity browser) {
        return browser.dialog;
    }

    public static void setDialog(video_downloader_BrowserActivity browser, BottomSheetDialog dialog) {
        browser.dialog = dialog;
    }

    public static int getPreviewWidth(video_downloader_BrowserActivity browser) {
        return browser.previewWidth;
    }

    public static int getPreviewHeight(video_downloader_BrowserActivity browser) {
        return browser.previewHeight;
    }

    /** The current tab when it is a web tab, else null. */
    public static WebView getCurrentWebView(video_downloader_BrowserActivity browser) {
        // Web tabs are WebViews themselves; for an album tab this returns null, and so do
        // getCurrentUrl and getCurrentTitle.
        return browser.currentTab instanceof BrowserTabImpl ? (WebView) browser.currentTab : null;
    }

    public static String getCurrentUrl(video_downloader_BrowserActivity browser) {
        WebView webView = getCurrentWebView(browser);
        return webView == null ? null : webView.getUrl();
    }

    public static String getCurrentTitle(video_downloader_BrowserActivity browser) {
        WebView webView = getCurrentWebView(browser);
        return webView == null ? null : webView.getTitle();
    }

    /** Nothing to share while the current tab shows no web page. */
    public static boolean isShareBlocked(video_downloader_BrowserActivity browser) {
        return getCurrentUrl(browser) == null;
    }

    public static void hideSoftInput(video_downloader_BrowserActivity browser, View view) {
        // Focus is cleared first, so the field does not keep the cursor after the keyboard closes.
        view.clearFocus();
        ((InputMethodManager) browser.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The input is done with: its keyboard goes away. */
    public static void applyUrlInput(video_downloader_BrowserActivity browser, EditText input) {
        hideSoftInput(browser, input);
    }

    /**
     * Loads an address as it is; other text becomes a web search. The address box appends search
     * operators (" -youtube ..."), so an address is looked for in the text before them.
     */
    public static void openUrl(video_downloader_BrowserActivity browser, String text) {
        String address = text.split(" -")[0].trim();
        String url = !Patterns.WEB_URL.matcher(address).matches() ? SEARCH_URL + Uri.encode(text)
                : address.contains("://") ? address : "http://" + address;
        // A web tab loads the address in place; an album tab is replaced by a new web tab.
        if (browser.currentTab instanceof BrowserTabImpl) {
            ((BrowserTabImpl) browser.currentTab).loadUrl(url);
        } else {
            updateAlbum(browser, url);
        }
    }

    /** Puts a new web tab showing url (or nothing when null) in place of the current tab. */
    public static void updateAlbum(video_downloader_BrowserActivity browser, String url) {
        // currentTab still refers to the removed tab until addAlbum shows the new one, and
        // showAlbum then captures and deactivates it.
        browser.removeTab(browser.currentTab);
        addAlbum(browser, browser.getString(R.string.album_untitled), url, true, null);
    }

    /**
     * Opens a web tab with url, or, with a message from a page asking for a new window, the tab
     * that window is given to. In the background unless foreground is true.
     */
    public static void addAlbum(video_downloader_BrowserActivity browser, String title, String url, boolean foreground, Message message) {
        // The browser is passed both as the context and as the controller that receives the tab's
        // page events.
        BrowserTabImpl tab = new BrowserTabImpl(browser, browser);
        tab.setAlbumTitle(title);
        // The tab joins the shared list before addToSwitcher, because the count and positions
        // there are read from that list.
        DownloadController.add(tab);
        addToSwitcher(browser, tab);
        // A window message takes precedence over url: sendToTarget gives the new WebView to the
        // page that asked, which then loads into it.
        if (message != null) {
            ((WebView.WebViewTransport) message.obj).setWebView(tab);
            message.sendToTarget();
        } else if (url != null) {
            tab.loadUrl(url);
        }
        if (foreground) {
            // A background tab stays out of pageView and is only listed in the switcher.
            browser.showAlbum(tab, true);
        }
    }

    /** Puts tab's entry in the tab switcher, where a tap shows the tab, and counts it. */
    private static void addToSwitcher(video_downloader_BrowserActivity browser, BrowserTab tab) {
        // Every tab's album view is cast to TabItemView, so a tab whose item is of another type
        // fails here.
        TabItemView item = (TabItemView) tab.getAlbumView();
        // A tap sends message 1 to a handler whose callback holds the item and TabStore.items, so
        // the switch happens on a later pass of the main loop rather than inside the click.
        Handler handler = new Handler(new TabFocusMessageCallback(browser, item, TabStore.items));
        item.setOnClickListener(v -> handler.sendEmptyMessage(1));
        browser.tabContainer.addView(item);
        // The vertical bar appears once there are two or more tabs; nothing here hides it again
        // when the count drops.
        if (DownloadController.size() > 1) {
            verticalTabBar.setVisibility(View.VISIBLE);
        }
        browser.tabCountView.setText(String.valueOf(DownloadController.size()));
        // Renumbering here gives the new item a position that matches its index in TabStore.items.
        getTabsView(browser);
    }

    /** Lists the open tabs for the tab switcher and returns the view that shows them. */
    public static View getTabsView(video_downloader_BrowserActivity browser) {
        // TabStore.items is rebuilt as a copy of the shared tab list, and each item's position is
        // set to its index. For example, three tabs get positions 0, 1 and 2, and after the middle
        // one is removed the last one becomes 1.
        TabStore.items.clear();
        TabStore.items.addAll(DownloadController.tabs);
        for (int i = 0; i < TabStore.items.size(); i++) {
            ((TabItemView) TabStore.items.get(i).getAlbumView()).position = i;
        }
        // The static verticalTabBar is returned, so showTabs makes it visible even when only one
        // tab exists.
        return verticalTabBar;
    }

    /** The actions on the current tab, offered on a long press of the address box. */
    public static void showTabActions(video_downloader_BrowserActivity browser) {
        // The sheet is stored in the dialog field so the listener classes can cancel it; the four
        // labels pair in order with the four actions that follow.
        browser.dialog = new BottomSheetDialog(browser);
        browser.showSheet(browser.dialog, getCurrentTitle(browser),
                new int[]{R.string.browser_reopen_tab, R.string.browser_find, R.string.browser_close_tab, R.string.cancel},
                new BrowserNewAlbumClickListener(browser),
                v -> {
                    browser.dialog.cancel();
                    browser.showSearchPanel();
                },
                v -> {
                    browser.dialog.cancel();
                    // closeTab does not close at once; it opens its own confirmation sheet.
                    browser.closeTab(browser.currentTab);
                },
                new BrowserCancelClickListener(browser));
    }

    public static void loadFragment(video_downloader_BrowserActivity browser, Fragment fragment) {
        // replace drops any fragment in the container before adding the new one, so at most one is
        // shown there.
        browser.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public static void highlightNavItem(BottomNavigationView navigation, int itemId) {
        navigation.getMenu().findItem(itemId).setChecked(true);
    }

    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    // Bottom navigation: the Progress badge follows the downloads while the browser lives.
    public final DownloadBadgeListener badgeListener = new DownloadBadgeListener(this);

    @Override
    protected void onDestroy() {
        // Removed first, so no download event reaches this browser while its tabs are being taken
        // down.
        video_downloader_MyApplicaionclass.fetch.removeListener(badgeListener);
        // This browser's tabs leave the shared tab list.
        for (int i = DownloadController.size() - 1; i >= 0; i--) {
            // The loop walks from the end so removals do not shift the indices still to visit.
            // Only tabs whose item sits in this browser's tabContainer are removed, leaving tabs
            // that belong to no browser yet.
            if (DownloadController.get(i).getAlbumView().getParent() == tabContainer) {
                removeTab(DownloadController.get(i));
            }
        }
        super.onDestroy();
    }

    public boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows tab; capture first draws the cover of the tab that was shown. */
    public void showAlbum(BrowserTab tab, boolean capture) {
        // The tab being left is captured as a cover while it is still shown, then deactivated
        // before the views are swapped.
        if (currentTab != null) {
            if (capture) {
                new AlbumCoverRunnable(this).run();
            }
            currentTab.deactivate();
        }
        // pageView holds one tab at a time, so the previous tab's view is detached here.
        pageView.removeAllViews();
        pageView.addView((View) tab);
        currentTab = tab;
        tab.activate();
        updatePageState();
        // The loading bar and the found video belonged to the tab shown before.
        loadingView.setVisibility(View.GONE);
        downloadController.currentUrl = null;
        downloadController.setPageUrl(null);
        // Album tabs are refilled each time they are shown, so their lists reflect records changed
        // in the meantime.
        if (tab instanceof NinjaRelativeLayout) {
            refreshAlbum(this, (NinjaRelativeLayout) tab);
        }
    }

    /** Takes tab away at once, choosing no other. */
    public void removeTab(BrowserTab tab) {
        // currentTab is not changed, even when tab is the current one; the caller chooses what to
        // show next.
        tabContainer.removeView(tab.getAlbumView());
        DownloadController.remove(tab);
        pageView.removeView((View) tab);
        getTabsView(this);
    }

    /** Asks before closing tab; the current tab gives way to the next one, the last one to a new one. */
    @Override
    public void closeTab(BrowserTab tab) {
        // For example, with two tabs open, closing the current one picks
        // CloseTabSelectNextRunnable, and with only one open it picks CloseTabNoSelectRunnable; a
        // tab that is not current gets CloseTabRunnable.
        Runnable close = tab != currentTab ? new CloseTabRunnable(this, tab)
                : DownloadController.size() > 1 ? new CloseTabSelectNextRunnable(this, tab) : new CloseTabNoSelectRunnable(this, tab);
        dialog = new BottomSheetDialog(this);
        // The chosen runnable is passed to the OK listener, so nothing closes unless the user
        // confirms.
        showSheet(dialog, getString(R.string.browser_close_tab_confirm), new int[]{android.R.string.ok, R.string.cancel},
                new ConfirmCloseClickListener(this, close), new DismissDialogClickListener(this));
    }

    /** The tab at position of items was chosen in the tab switcher. */
    public void selectItem(View anchor, TabItemView item, List items, int position) {
        // The chosen item is kept in the static anchor before the panel hides and the tab is
        // shown.
        TabItemView.anchorView = item;
        tabSwitcher.hideTabs();
        // position indexes items, the list getTabsView fills, so it stays right only while that
        // list matches the items' positions.
        showAlbum((BrowserTab) items.get(position), true);
    }

    /** Shows the current tab's address and the number of tabs. */
    public void updatePageState() {
        // For an album tab the URL is null, which empties the address box.
        inputBox.setText(getCurrentUrl(this));
        tabCountView.setText(String.valueOf(DownloadController.size()));
    }

    @Override
    public void onPageStarted(BrowserTab tab) {
        if (tab == currentTab) {
            // Events from background tabs are ignored here, so the loading bar only tracks the
            // visible page.
            loadingView.setVisibility(View.VISIBLE);
            inputBox.setText(getCurrentUrl(this));
        }
    }

    @Override
    public void onPageFinished(BrowserTab tab) {
        // History is recorded for every finished load, background tabs included; only the current
        // tab updates the screen.
        addHistory(this, tab);
        if (tab == currentTab) {
            // Both runnables are posted, so they run after the WebView's finish callback has
            // returned.
            pageView.post(new ShowLoadedPageRunnable(this));
            pageView.post(new AlbumCoverRunnable(this));
        }
    }

    @Override
    public void onCreateWindow(Message message) {
        // The new tab is made on a later pass of the main loop, outside the WebView callback, and
        // the message is passed along for its transport.
        pageView.post(new NewUntitledTabRunnable(this, message));
    }

    @Override
    public void onLongPress(String url) {
        dialog = new BottomSheetDialog(this);
        showSheet(dialog, url, new int[]{R.string.browser_open_in_new_tab, R.string.browser_share_link, R.string.cancel},
                new NewTabClickListener(this, url), new ShareUrlClickListener(this, url), new CancelDialogListener2(this, dialog));
    }

    @Override
    public void onBackPressed() {
        WebView webView = getCurrentWebView(this);
        // Each press does the first thing that applies: close the switcher, close find in page, go
        // back in the page, show the exit dialog when fewer than two tabs are open, or else offer
        // to close the tab or exit.
        if (tabSwitcher.isShowing()) {
            tabSwitcher.hideTabs();
        } else if (searchPanel.getVisibility() == View.VISIBLE) {
            hideSearchPanel();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (DownloadController.size() < 2) {
            showExitDialog(this);
        } else {
            BottomSheetDialog leave = new BottomSheetDialog(this);
            showSheet(leave, getString(R.string.browser_leave), new int[]{R.string.browser_close_tab, R.string.browser_exit, R.string.cancel},
                    new DialogDismissClickListener(this, leave), new DialogCloseClickListener(this, leave), new CloseDialogListener(this, leave));
        }
    }

    private void showSearchPanel() {
        searchPanel.setVisibility(View.VISIBLE);
        // Focus is requested in a posted runnable, after the panel has become visible.
        searchBox.post(new FocusUrlFieldRunnable(this));
    }

    private void hideSearchPanel() {
        // The query is emptied so the panel opens blank the next time.
        searchBox.setText("");
        hideSoftInput(this, searchBox);
        searchPanel.setVisibility(View.GONE);
    }

    /** Fills sheet with a title line and one row per action, then shows it. */
    private void showSheet(BottomSheetDialog sheet, String title, int[] labels, View.OnClickListener... actions) {
        // Row 0 is the title and has no click action. Label i gets actions[i], so there must be at
        // least as many actions as labels, or the loop throws ArrayIndexOutOfBoundsException.
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.addView(sheetRow(title, null));
        for (int i = 0; i < labels.length; i++) {
            rows.addView(sheetRow(getString(labels[i]), actions[i]));
        }
        sheet.setContentView(rows);
        sheet.show();
    }

    private TextView sheetRow(String text, View.OnClickListener action) {
        TextView row = new TextView(this);
        // 16 dp of padding on every side, converted to pixels for each row.
        int padding = (int) Toaster.dpToPx(this, 16);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setOnClickListener(action);
        return row;
    }

    // Site settings: stored settings, the settings sheet, the site lists, colour inversion.
    /** The area whose colours sp_invert inverts: the page view, whichever tab it shows. */
    public View activeView;

    public static SharedPreferences getSharedPrefs(video_downloader_BrowserActivity browser) {
        // These are the default preferences that the sheet's switches and applyInvert read.
        return PreferenceManager.getDefaultSharedPreferences(browser);
    }

    public static WhitelistStore getWhitelistManager(video_downloader_BrowserActivity browser) {
        // Each call builds a new store object; showSettingsSheet pairs the three getters, in this
        // order, with the three site buttons.
        return new WhitelistStore(browser);
    }

    public static WhitelistStore getPopupManager(video_downloader_BrowserActivity browser) {
        return new JavascriptWhitelistStore(browser);
    }

    public static WhitelistStore getBlacklistManager(video_downloader_BrowserActivity browser) {
        return new CookieWhitelistStore(browser);
    }

    /** Inverts the colours of view while sp_invert is on. */
    public static void applyInvert(video_downloader_BrowserActivity browser, View view) {
        if (getSharedPrefs(browser).getBoolean("sp_invert", false)) {
            Paint paint = new Paint();
            // In this colour matrix each colour channel becomes 255 minus itself and alpha is
            // kept. For example, red 200 becomes -200 + 255 = 55, and white turns black.
            paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
            // The filter applies through the paint of the view's hardware layer; LAYER_TYPE_NONE
            // drops the layer and, with it, the filter.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    private void initSiteSettings() {
        // The page view is the target because it holds whichever tab is shown, so the inversion
        // does not have to follow tab switches.
        activeView = pageView;
        applyInvert(this, activeView);
        findViewById(R.id.site_settings).setOnClickListener(v -> showSettingsSheet());
    }

    /**
     * The browser's switches and, with a page shown, its host's place in the three lists. When the
     * sheet closes, the open web tabs apply the stored settings.
     */
    public void showSettingsSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.video_downloader_sheet_settings);
        SharedPreferences sp = getSharedPrefs(this);
        // Each switch starts from its stored value or, if none was ever stored, from a default: on
        // for ad blocking, cookies, images, JavaScript and history, off for location and
        // inversion.
        bindSwitch(sheet, R.id.sheet_adblock, sp.getBoolean(getString(R.string.sp_ad_block), true), new AdBlockToggleListener(this));
        bindSwitch(sheet, R.id.sheet_cookies, sp.getBoolean(getString(R.string.sp_cookies), true), new CookiesToggleListener(this));
        bindSwitch(sheet, R.id.sheet_images, sp.getBoolean(getString(R.string.sp_images), true), new ImagesToggleListener(this));
        bindSwitch(sheet, R.id.sheet_javascript, sp.getBoolean(getString(R.string.sp_javascript), true), new JavascriptToggleListener(this));
        bindSwitch(sheet, R.id.sheet_location, sp.getBoolean(getString(R.string.sp_location), false), new LocationToggleListener(this));
        bindSwitch(sheet, R.id.sheet_history, sp.getBoolean("saveHistory", true), new HistoryToggleListener(this));
        bindSwitch(sheet, R.id.sheet_invert, sp.getBoolean("sp_invert", false), new InvertToggleListener(this));
        // The user agent setting is stored as a string, and only "1" shows the switch as on.
        bindSwitch(sheet, R.id.sheet_user_agent, "1".equals(sp.getString(getString(R.string.sp_user_agent), "0")), new UserAgentToggleListener(this));
        TextView fontSize = sheet.findViewById(R.id.sheet_font_size);
        // The font size is stored as a string, and "100" is shown when none was saved.
        fontSize.setText(sp.getString("sp_fontSize", "100"));
        sheet.findViewById(R.id.sheet_font_smaller).setOnClickListener(new FontSizeClickListener(this, fontSize));
        sheet.findViewById(R.id.sheet_font_larger).setOnClickListener(new FontSizeClickListener2(this, fontSize));
        String url = getCurrentUrl(this);
        // page is false when the current tab has no URL or no domain can be taken from it; the
        // three site rows then hide.
        boolean page = WhitelistStore.getDomain(url) != null;
        ImageButton[] buttons = {sheet.findViewById(R.id.sheet_site_whitelist), sheet.findViewById(R.id.sheet_site_javascript), sheet.findViewById(R.id.sheet_site_cookie)};
        WhitelistStore[] stores = {getWhitelistManager(this), getPopupManager(this), getBlacklistManager(this)};
        View.OnClickListener[] toggles = {new HostWhitelistToggleListener(this, buttons[0], url),
                new HostPopupToggleListener(this, buttons[1], url), new HostBlacklistToggleListener(this, buttons[2], url)};
        // Button i works on store i. Its parent row is hidden when there is no page; otherwise the
        // icon shows a green check if the host is in that store and a red cross if not.
        for (int i = 0; i < buttons.length; i++) {
            ((View) buttons[i].getParent()).setVisibility(page ? View.VISIBLE : View.GONE);
            buttons[i].setImageResource(page && stores[i].isListed(url) ? R.drawable.check_green : R.drawable.ic_action_close_red);
            buttons[i].setOnClickListener(toggles[i]);
        }
        // Changes made in the sheet reach the tabs only when it is dismissed; every open web tab
        // then reapplies the stored settings.
        sheet.setOnDismissListener(d -> {
            for (BrowserTab tab : DownloadController.tabs) {
                if (tab instanceof BrowserTabImpl) {
                    ((BrowserTabImpl) tab).applySettings();
                }
            }
        });
        sheet.show();
    }

    private static void bindSwitch(BottomSheetDialog sheet, int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = sheet.findViewById(id);
        // The stored value is set before the listener is attached, so filling in the switch does
        // not trigger the toggle.
        button.setChecked(checked);
        button.setOnCheckedChangeListener(listener);
    }

    // Records: the page menu, album tabs (home grid, bookmarks, history) and their menus.
    public TextView emptyListText;
    public PopupMenu pageMenu;
    private NinjaRelativeLayout albumLayout;
    private DynamicGridView gridView;
    private ListView historyList;
    private TextView labelView;
    private View gridContainer;
    private LinearLayout menuNewTab;
    private LinearLayout menuNewTabOpen;
    private LinearLayout menuNotification;
    private LinearLayout menuEdit;
    private LinearLayout menuDelete;
    private DatabaseManager records;

    private void initRecords() {
        // A global context is set to this activity, for code elsewhere that reads AppGlobals.
        AppGlobals.appContext = this;
        findViewById(R.id.menu_button).setOnClickListener(new OpenMenuClickListener(this));
    }

    /** The records database, opened once and kept open for the cursors of the lists. */
    public static DatabaseManager getRecords(video_downloader_BrowserActivity browser) {
        // The database is opened on first use and the same instance is reused on later calls.
        if (browser.records == null) {
            browser.records = new DatabaseManager(browser);
            browser.records.openDatabase(true);
        }
        return browser.records;
    }

    /** A finished page goes into HISTORY unless the history setting is off. */
    public static void addHistory(video_downloader_BrowserActivity browser, BrowserTab tab) {
        // Only web tabs are recorded, with the time in milliseconds since the epoch.
        if (tab instanceof WebView && getSharedPrefs(browser).getBoolean("saveHistory", true)) {
            VideoItem record = new VideoItem();
            record.title = ((WebView) tab).getTitle();
            record.url = ((WebView) tab).getUrl();
            record.time = System.currentTimeMillis();
            getRecords(browser).addHistory(record);
        }
    }

    /** The page menu; saving and copying are offered only for a web page. */
    public static void openMenu(video_downloader_BrowserActivity browser) {
        browser.pageMenu = new PopupMenu(browser, browser.findViewById(R.id.menu_button));
        browser.pageMenu.inflate(R.menu.video_downloader_menu_browser);
        Menu menu = browser.pageMenu.getMenu();
        // Both items need a current web tab with an address; otherwise they are shown disabled.
        menu.findItem(R.id.tv_saveBookmark).setEnabled(getCurrentUrl(browser) != null);
        menu.findItem(R.id.copy_link).setEnabled(getCurrentUrl(browser) != null);
        browser.pageMenu.setOnMenuItemClickListener(new BrowserMenuItemListener(browser, menu));
        browser.pageMenu.show();
    }

    /** The flag of a new album tab: the home grid. */
    public static int getNewTabFlag(video_downloader_BrowserActivity browser) {
        return 258;
    }

    /** Opens an album tab showing what flag names (256 bookmarks, 257 history, 258 home). */
    public static void addAlbum(video_downloader_BrowserActivity browser, int flag) {
        NinjaRelativeLayout layout = (NinjaRelativeLayout) View.inflate(browser, R.layout.video_downloader_layout_records, null);
        layout.setBrowserController(browser);
        layout.setFlag(flag);
        // Any flag other than 258 or 257, 256 included, gets the bookmarks title.
        layout.setAlbumTitle(browser.getString(flag == 258 ? R.string.album_title_home : flag == 257 ? R.string.album_title_history : R.string.album_title_bookmarks));
        layout.findViewById(R.id.album_home).setOnClickListener(new BrowserHomeClickListener(browser, layout));
        layout.findViewById(R.id.album_bookmarks).setOnClickListener(new BookmarksClickListener(browser, layout));
        layout.findViewById(R.id.album_files).setOnClickListener(new FilesTabClickListener(browser, layout));
        layout.findViewById(R.id.album_clear).setOnClickListener(v -> showClearDialog(browser));
        layout.findViewById(R.id.relayout_label).setOnTouchListener(new TextColorTouchListener(browser));
        // Unlike web tabs, an album is always shown at once; showAlbum then fills it through
        // refreshAlbum.
        DownloadController.add(layout);
        addToSwitcher(browser, layout);
        showAlbum(browser, layout);
    }

    public static NinjaRelativeLayout getAlbumLayout(video_downloader_BrowserActivity browser) {
        return browser.albumLayout;
    }

    /** Makes layout the album the records members work on. */
    public static void setAlbumLayout(video_downloader_BrowserActivity browser, NinjaRelativeLayout layout) {
        // Later calls to showRecords, showGridItemMenu, showClearDialog and the getters act on
        // these views, so they touch whichever album was filled last.
        browser.albumLayout = layout;
        browser.gridView = layout.findViewById(R.id.home_grid);
        browser.historyList = layout.findViewById(R.id.record_list);
        browser.labelView = layout.findViewById(R.id.relayout_label);
        browser.gridContainer = layout.findViewById(R.id.album_nav);
        browser.emptyListText = layout.findViewById(R.id.record_empty);
    }

    public static void showAlbum(video_downloader_BrowserActivity browser, NinjaRelativeLayout layout) {
        // A cover is captured only when switching from another tab; re-showing the current album
        // skips it.
        browser.showAlbum(layout, layout != browser.currentTab);
    }

    /** Fills layout with what its flag names. */
    public static void refreshAlbum(video_downloader_BrowserActivity browser, NinjaRelativeLayout layout) {
        // An unknown flag leaves the layout as it was, unfilled.
        if (layout.getFlag() == 256) {
            showBookmarks(browser, layout);
        } else if (layout.getFlag() == 257) {
            showHistory(browser, layout);
        } else if (layout.getFlag() == 258) {
            showHomeLayout(browser, layout);
        }
    }

    public void refreshBookmarks() {
        // Only refreshed when the album filled last shows bookmarks; otherwise the bookmarks are
        // reloaded the next time that album is shown.
        if (albumLayout != null && albumLayout.getFlag() == 256) {
            refreshAlbum(this, albumLayout);
        }
    }

    public void refreshHistory() {
        if (albumLayout != null && albumLayout.getFlag() == 257) {
            refreshAlbum(this, albumLayout);
        }
    }

    /** The bookmarks by title. */
    public static void showBookmarks(video_downloader_BrowserActivity browser, NinjaRelativeLayout layout) {
        setAlbumLayout(browser, layout);
        List<VideoItem> items = getRecords(browser).getBookmarks();
        // The list is sorted in place, and the click listener and the adapter share that sorted
        // order.
        Collections.sort(items, new HistoryItemComparator(browser));
        browser.historyList.setOnItemClickListener(new HistoryItemClickListener(browser, items));
        // The same list view also shows history, so the history long-press listener is cleared
        // here.
        browser.historyList.setOnItemLongClickListener(null);
        showRecords(browser, browser.historyList, new ArrayAdapter<VideoItem>(browser, R.layout.video_downloader_record_item, R.id.record_item_title, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter first fills the title view from the item's toString; bindRecord
                // then writes the real title and URL.
                return bindRecord(super.getView(position, convertView, parent), getItem(position).title, getItem(position).url);
            }
        });
    }

    /** The history, newest first, with its context menu. */
    public static void showHistory(video_downloader_BrowserActivity browser, NinjaRelativeLayout layout) {
        setAlbumLayout(browser, layout);
        // The adapter is built over a cursor of the HISTORY rows.
        DatabaseAdapter adapter = new DatabaseAdapter(browser, getRecords(browser).getRecords("HISTORY"));
        browser.historyList.setOnItemClickListener(new HistoryItemClickListener2(browser));
        browser.historyList.setOnItemLongClickListener(new HistoryItemLongClickListener(browser, adapter, layout));
        showRecords(browser, browser.historyList, adapter);
    }

    /** The home grid over the GRID rows. */
    public static void showHomeLayout(video_downloader_BrowserActivity browser, NinjaRelativeLayout layout) {
        setAlbumLayout(browser, layout);
        List<GridAdapter> items = getRecords(browser).getGridItems();
        browser.gridView.setOnItemClickListener(new BrowserItemClickListener(browser, items));
        browser.gridView.setOnItemLongClickListener(new BrowserItemLongClickListener(browser, items));
        browser.gridView.setOnDragListener(new GridItemListener(browser, items));
        browser.labelView.setOnClickListener(new RelayoutClickListener(browser, browser.gridView, items));
        // The adapter gets its own copy of the list, separate from the one the grid listeners
        // hold.
        showRecords(browser, browser.gridView, new ArrayAdapter<GridAdapter>(browser, R.layout.video_downloader_record_item, R.id.record_item_title, new ArrayList<>(items)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return bindRecord(super.getView(position, convertView, parent), getItem(position).title, getItem(position).url);
            }
        });
    }

    private static void showRecords(video_downloader_BrowserActivity browser, AbsListView view, BaseAdapter adapter) {
        // Exactly one of the grid and the list is visible: the one passed as view.
        browser.gridView.setVisibility(view == browser.gridView ? View.VISIBLE : View.GONE);
        browser.historyList.setVisibility(view == browser.historyList ? View.VISIBLE : View.GONE);
        view.setAdapter(adapter);
        browser.emptyListText.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        // Switching adapters calls changeCursor(null) on the previous one, which closes its
        // cursor; the new adapter then takes its place in ListUpdater.
        if (ListUpdater.adapter instanceof CursorAdapter) {
            ((CursorAdapter) ListUpdater.adapter).changeCursor(null);
        }
        ListUpdater.adapter = adapter;
    }

    private static View bindRecord(View row, String title, String url) {
        ((TextView) row.findViewById(R.id.record_item_title)).setText(title);
        ((TextView) row.findViewById(R.id.record_item_url)).setText(url);
        return row;
    }

    /** The menu of a home tile: move tiles, rename, delete. */
    public static void showGridItemMenu(video_downloader_BrowserActivity browser, GridAdapter item) {
        String[] actions = {browser.getString(R.string.records_grid_relayout), browser.getString(R.string.records_grid_rename),
                browser.getString(R.string.records_grid_delete)};
        new AlertDialog.Builder(browser).setTitle(item.title).setItems(actions, (dialog, which) -> {
            // The choices are by index: 0 rearranges the tiles, 1 renames, and any other index
            // deletes.
            if (which == 0) {
                // Edit mode swaps the navigation row for the label, whose click listener set in
                // showHomeLayout works on the grid.
                browser.gridContainer.setVisibility(View.GONE);
                browser.labelView.setVisibility(View.VISIBLE);
                browser.gridView.startEditMode();
            } else if (which == 1) {
                EditText input = new EditText(browser);
                input.setText(item.title);
                // The dismiss listener runs after either button, so the list is refreshed whether
                // the rename is saved or not.
                new AlertDialog.Builder(browser).setView(input)
                        .setPositiveButton(android.R.string.ok, new SaveEntryClickListener(browser, input, item))
                        .setNegativeButton(R.string.cancel, new UrlInputConfirmListener(browser, input)).setOnDismissListener(d -> ListUpdater.refresh()).show();
            } else {
                // The tile is deleted by its URL, then the home grid is rebuilt on the current
                // albumLayout.
                getRecords(browser).deleteGridItem(item.url);
                showHomeLayout(browser, browser.albumLayout);
            }
        }).show();
    }

    /** Asks before clearing: the history in the history album, else the browser's data. */
    public static void showClearDialog(video_downloader_BrowserActivity browser) {
        BottomSheetDialog sheet = new BottomSheetDialog(browser);
        // The flag is read from albumLayout, the album filled last, not from the album whose clear
        // button was pressed.
        boolean history = browser.albumLayout.getFlag() == 257;
        View view = View.inflate(browser, R.layout.video_downloader_dialog_aion, null);
        ((TextView) view.findViewById(R.id.dialog_text)).setText(history ? R.string.toast_clear2 : R.string.records_clear_data);
        view.findViewById(R.id.action_ok).setOnClickListener(history ? new ConfirmClickListener(browser, sheet) : new ClearDataClickListener(browser, sheet));
        view.findViewById(R.id.action_cancel).setOnClickListener(v -> sheet.cancel());
        sheet.setContentView(view);
        sheet.show();
    }

    /** Closes every tab and starts again on a new album tab. */
    public void resetSession() {
        // The first tab is removed until none are left; each removal shrinks the list, so the loop
        // ends.
        while (DownloadController.size() > 0) {
            removeTab(DownloadController.get(0));
        }
        // Cleared after the loop so the new album's showAlbum does not capture or deactivate a tab
        // that has already been removed.
        currentTab = null;
        addAlbum(this, getNewTabFlag(this));
    }

    public void refreshViews() {
        updatePageState();
    }

    public static ListView getHistoryList(video_downloader_BrowserActivity browser) {
        return browser.historyList;
    }

    public static TextView getLabelView(video_downloader_BrowserActivity browser) {
        return browser.labelView;
    }

    public static View getGridContainer(video_downloader_BrowserActivity browser) {
        return browser.gridContainer;
    }

    public static void bindMenuNewTab(video_downloader_BrowserActivity browser, LinearLayout item) {
        // These rows are stored and returned for code outside this class.
        browser.menuNewTab = item;
    }

    public static LinearLayout getMenuNewTabItem(video_downloader_BrowserActivity browser) {
        return browser.menuNewTab;
    }

    public static void bindMenuNewTabOpen(video_downloader_BrowserActivity browser, LinearLayout item) {
        browser.menuNewTabOpen = item;
    }

    public static LinearLayout getMenuNewTabOpenItem(video_downloader_BrowserActivity browser) {
        return browser.menuNewTabOpen;
    }

    public static void bindMenuNotification(video_downloader_BrowserActivity browser, LinearLayout item) {
        browser.menuNotification = item;
    }

    public static LinearLayout getMenuNotificationItem(video_downloader_BrowserActivity browser) {
        return browser.menuNotification;
    }

    public static void bindMenuEdit(video_downloader_BrowserActivity browser, LinearLayout item) {
        browser.menuEdit = item;
    }

    public static LinearLayout getMenuEditItem(video_downloader_BrowserActivity browser) {
        return browser.menuEdit;
    }

    public static void bindMenuDelete(video_downloader_BrowserActivity browser, LinearLayout item) {
        browser.menuDelete = item;
    }

    public static LinearLayout getMenuDeleteItem(video_downloader_BrowserActivity browser) {
        return browser.menuDelete;
    }

    // Ads, the exit dialog and the rating prompt. On the stand-in no ad ever loads, so
    // the slots stay empty.
    public View contentView;
    public Dialog splashDialog;
    private UnifiedNativeAd nativeAd;

    public static UnifiedNativeAd getNativeAd(video_downloader_BrowserActivity browser) {
        return browser.nativeAd;
    }

    public static void setNativeAd(video_downloader_BrowserActivity browser, UnifiedNativeAd nativeAd) {
        browser.nativeAd = nativeAd;
    }

    public static void populateNativeAd(video_downloader_BrowserActivity browser, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The two populate methods differ only in the video callbacks attached after binding.
        NativeAds.bind(nativeAd, adView);
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleListener(browser));
    }

    public static void populateSplashNativeAd(video_downloader_BrowserActivity browser, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        NativeAds.bind(nativeAd, adView);
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new EmptyVideoLifecycleCallbacks(browser));
    }

    /** Asks for the page's ad and the exit dialog's, and the interstitial; rates once a run. */
    public static void loadAds(video_downloader_BrowserActivity browser) {
        browser.contentView = browser.findViewById(android.R.id.content);
        // Two native ad loads, one for the page and one for the exit dialog, each with its own
        // loaded listener.
        NativeAds.load(browser, new NativeAdLoadedListener2(browser), new NativeAdCallback(browser));
        // The exit dialog is built once per browser; yes runs ExitDialogClickListener, no runs
        // DismissDialogClickListener2.
        browser.splashDialog = new Dialog(browser);
        browser.splashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        browser.splashDialog.setContentView(R.layout.video_downloader_dialog_exit);
        browser.splashDialog.findViewById(R.id.exit_yes).setOnClickListener(new ExitDialogClickListener(browser));
        browser.splashDialog.findViewById(R.id.exit_no).setOnClickListener(new DismissDialogClickListener2(browser));
        NativeAds.load(browser, new SplashNativeAdLoadedListener(browser), new NativeAdListener(browser));
        AdAndRatingHelper.loadInterstitialAd(browser);
        // rateCount is static and post-incremented, so only the first loadAds in the process shows
        // the prompt: 0 shows it and becomes 1, and later browsers see 1 or more.
        if (AdAndRatingHelper.rateCount++ == 0) {
            AdAndRatingHelper.showRatingDialog(browser);
        }
    }

    /** Back with no page to go back to and one tab: the exit dialog, whose next showing gets a fresh ad. */
    public static void showExitDialog(video_downloader_BrowserActivity browser) {
        browser.splashDialog.show();
        // A new ad is requested each time the dialog is shown, for its next showing.
        NativeAds.load(browser, new SplashNativeAdLoadedListener(browser), new EmptyAdListener(browser));
    }
}
