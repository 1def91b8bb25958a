package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.elberio.storysaverwpvideodownload.video_downloaderView.SWICHpnel;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import app.adapter.SuggestionAdapter;
import app.browser.TabStore;
import app.download.BrowserTab;
import app.download.DownloadController;
import app.download.DownloadController2;
import app.listener.ActivityTaskRunnable;
import app.listener.AdAndRatingHelper;
import app.listener.AddressKeyListener;
import app.listener.AlbumCoverRunnable;
import app.listener.BottomNavListener;
import app.listener.BrowserCancelClickListener;
import app.listener.BrowserLongClickListener;
import app.listener.BrowserNewAlbumClickListener;
import app.listener.BrowserSearchListener;
import app.listener.CancelDialogListener;
import app.listener.CancelDialogListener2;
import app.listener.CloseDialogListener;
import app.listener.CloseTabNoSelectRunnable;
import app.listener.CloseTabRunnable;
import app.listener.CloseTabSelectNextRunnable;
import app.listener.ConfirmCloseClickListener;
import app.listener.DialogCloseClickListener;
import app.listener.DialogDismissClickListener;
import app.listener.DismissDialogClickListener;
import app.listener.DismissDialogClickListener2;
import app.listener.DownloadBadgeListener;
import app.listener.EmptyAdListener;
import app.listener.EmptyVideoLifecycleCallbacks;
import app.listener.ExitDialogClickListener;
import app.listener.FindNextClickListener;
import app.listener.FindPreviousClickListener;
import app.listener.FocusUrlFieldRunnable;
import app.listener.NativeAdCallback;
import app.listener.NativeAdListener;
import app.listener.NativeAdLoadedListener2;
import app.listener.NativeAds;
import app.listener.NewTabClickListener;
import app.listener.NewUntitledTabRunnable;
import app.listener.SearchEditorActionListener;
import app.listener.SearchTextWatcher;
import app.listener.ShareUrlClickListener;
import app.listener.ShowLoadedPageRunnable;
import app.listener.StoragePermissionDialogListener;
import app.listener.SplashNativeAdLoadedListener;
import app.listener.SwitchPanelListener;
import app.listener.TabFocusMessageCallback;
import app.listener.VideoLifecycleListener;
import app.util2.Toaster;
import app.view.BrowserTabImpl;
import app.view.TabItemView;
import c.g.a.c.BrowserController;
// Site settings (issue 5)
import android.content.SharedPreferences;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import app.download.CookieWhitelistStore;
import app.download.JavascriptWhitelistStore;
import app.listener.AdBlockToggleListener;
import app.listener.CookiesToggleListener;
import app.listener.FontSizeClickListener;
import app.listener.FontSizeClickListener2;
import app.listener.HistoryToggleListener;
import app.listener.HostBlacklistToggleListener;
import app.listener.HostPopupToggleListener;
import app.listener.HostWhitelistToggleListener;
import app.listener.ImagesToggleListener;
import app.listener.InvertToggleListener;
import app.listener.JavascriptToggleListener;
import app.listener.LocationToggleListener;
import app.listener.UserAgentToggleListener;
import app.util.AppGlobals;
import app.video.downloader.browser.WhitelistStore;

/**
 * The browser: address box, web tabs with their switcher, find in page and the bottom navigation.
 */
public class video_downloader_BrowserActivity extends AppCompatActivity implements BrowserController {

    public static final String SEARCH_URL = "https://www.google.com/search?q=";

    /** Something the browser does later, run by ActivityTaskRunnable. */
    public interface Action {
        void perform();
    }

    public static BottomNavigationView bottomNavigation;
    public static SWICHpnel tabSwitcher;
    public static View verticalTabBar;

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
    private Action pendingAction;
    private int previewWidth;
    private int previewHeight;

    /** Video detection: the found video's address, its size, and the button that offers it. */
    public static String pageUrl;
    public String fileSize;
    public final DownloadController2 downloadController = new DownloadController2(this);
    public ImageView downloadButton;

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
        tabCountView.setOnClickListener(v -> tabSwitcher.showTabs(getTabsView(this)));
        findViewById(R.id.new_tab).setOnClickListener(v -> {
            tabSwitcher.hideTabs();
            addAlbum(this, getString(R.string.album_untitled), null, true, null);
        });
        tabSwitcher.panelListener = new SwitchPanelListener(this);
        bottomNavigation.setSelectedItemId(R.id.navigation_tab);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        video_downloader_MyApplicaionclass.fetch.addListener(badgeListener);
        initSiteSettings();

        // The first tab opens once the views are laid out, so that its cover can be drawn.
        pendingAction = () -> addAlbum(this, getString(R.string.album_untitled), null, true, null);
        pageView.post(new ActivityTaskRunnable(this));
        if (!isPermissionGranted()) {
            new AlertDialog.Builder(this).setMessage(R.string.toast_permission_sdCard_sec)
                    .setPositiveButton(android.R.string.ok, new StoragePermissionDialogListener(this))
                    .setNegativeButton(R.string.cancel, new CancelDialogListener()).show();
        }
        loadAds(this);
    }

    // Shared links (issue 9): an address handed over by the holder activity ("OPEN") opens as the first tab.
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String url = getIntent().getStringExtra("OPEN");
        if (url != null) {
            pendingAction = () -> addAlbum(this, getString(R.string.album_untitled), url, true, null);
        }
    }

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
        if (browser.currentTab instanceof BrowserTabImpl) {
            ((BrowserTabImpl) browser.currentTab).loadUrl(url);
        } else {
            updateAlbum(browser, url);
        }
    }

    /** Puts a new web tab showing url (or nothing when null) in place of the current tab. */
    public static void updateAlbum(video_downloader_BrowserActivity browser, String url) {
        browser.removeTab(browser.currentTab);
        addAlbum(browser, browser.getString(R.string.album_untitled), url, true, null);
    }

    /**
     * Opens a web tab with url, or, with a message from a page asking for a new window, the tab
     * that window is given to. In the background unless foreground is true.
     */
    public static void addAlbum(video_downloader_BrowserActivity browser, String title, String url, boolean foreground, Message message) {
        BrowserTabImpl tab = new BrowserTabImpl(browser, browser);
        tab.setAlbumTitle(title);
        TabItemView item = (TabItemView) tab.getAlbumView();
        Handler handler = new Handler(new TabFocusMessageCallback(browser, item, TabStore.items));
        item.setOnClickListener(v -> handler.sendEmptyMessage(1));
        DownloadController.add(tab);
        browser.tabContainer.addView(item);
        if (DownloadController.size() > 1) {
            verticalTabBar.setVisibility(View.VISIBLE);
        }
        browser.tabCountView.setText(String.valueOf(DownloadController.size()));
        if (message != null) {
            ((WebView.WebViewTransport) message.obj).setWebView(tab);
            message.sendToTarget();
        } else if (url != null) {
            tab.loadUrl(url);
        }
        if (foreground) {
            browser.showAlbum(tab, true);
        }
    }

    /** Lists the open tabs for the tab switcher and returns the view that shows them. */
    public static View getTabsView(video_downloader_BrowserActivity browser) {
        TabStore.items.clear();
        TabStore.items.addAll(DownloadController.tabs);
        for (int i = 0; i < TabStore.items.size(); i++) {
            ((TabItemView) TabStore.items.get(i).getAlbumView()).position = i;
        }
        return verticalTabBar;
    }

    /** The actions on the current tab, offered on a long press of the address box. */
    public static void showTabActions(video_downloader_BrowserActivity browser) {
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
                    browser.closeTab(browser.currentTab);
                },
                new BrowserCancelClickListener(browser));
    }

    public static void loadFragment(video_downloader_BrowserActivity browser, Fragment fragment) {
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
        video_downloader_MyApplicaionclass.fetch.removeListener(badgeListener);
        super.onDestroy();
    }

    public boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows tab; capture first draws the cover of the tab that was shown. */
    public void showAlbum(BrowserTab tab, boolean capture) {
        if (currentTab != null) {
            if (capture) {
                new AlbumCoverRunnable(this).run();
            }
            currentTab.deactivate();
        }
        pageView.removeAllViews();
        pageView.addView((View) tab);
        currentTab = tab;
        tab.activate();
        updatePageState();
    }

    /** Takes tab away at once, choosing no other. */
    public void removeTab(BrowserTab tab) {
        tabContainer.removeView(tab.getAlbumView());
        DownloadController.remove(tab);
        pageView.removeView((View) tab);
    }

    /** Asks before closing tab; the current tab gives way to the next one, the last one to a new one. */
    @Override
    public void closeTab(BrowserTab tab) {
        Runnable close = tab != currentTab ? new CloseTabRunnable(this, tab)
                : DownloadController.size() > 1 ? new CloseTabSelectNextRunnable(this, tab) : new CloseTabNoSelectRunnable(this, tab);
        dialog = new BottomSheetDialog(this);
        showSheet(dialog, getString(R.string.browser_close_tab_confirm), new int[]{android.R.string.ok, R.string.cancel},
                new ConfirmCloseClickListener(this, close), new DismissDialogClickListener(this));
    }

    /** The tab at position of items was chosen in the tab switcher. */
    public void selectItem(View anchor, TabItemView item, List items, int position) {
        TabItemView.anchorView = item;
        tabSwitcher.hideTabs();
        showAlbum((BrowserTab) items.get(position), true);
    }

    /** Shows the current tab's address and the number of tabs. */
    public void updatePageState() {
        inputBox.setText(getCurrentUrl(this));
        tabCountView.setText(String.valueOf(DownloadController.size()));
    }

    @Override
    public void onPageStarted(BrowserTab tab) {
        if (tab == currentTab) {
            loadingView.setVisibility(View.VISIBLE);
            inputBox.setText(getCurrentUrl(this));
        }
    }

    @Override
    public void onPageFinished(BrowserTab tab) {
        if (tab == currentTab) {
            pageView.post(new ShowLoadedPageRunnable(this));
            pageView.post(new AlbumCoverRunnable(this));
        }
    }

    @Override
    public void onCreateWindow(Message message) {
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
        searchBox.post(new FocusUrlFieldRunnable(this));
    }

    private void hideSearchPanel() {
        searchBox.setText("");
        hideSoftInput(this, searchBox);
        searchPanel.setVisibility(View.GONE);
    }

    /** Fills sheet with a title line and one row per action, then shows it. */
    private void showSheet(BottomSheetDialog sheet, String title, int[] labels, View.OnClickListener... actions) {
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
        int padding = (int) Toaster.dpToPx(this, 16);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setOnClickListener(action);
        return row;
    }

    // Site settings (issue 5): stored settings, the settings sheet, the site lists, colour inversion.
    /** The area whose colours sp_invert inverts: the page view, whichever tab it shows. */
    public View activeView;

    public static SharedPreferences getSharedPrefs(video_downloader_BrowserActivity browser) {
        return PreferenceManager.getDefaultSharedPreferences(browser);
    }

    public static WhitelistStore getWhitelistManager(video_downloader_BrowserActivity browser) {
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
            paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    private void initSiteSettings() {
        activeView = pageView;
        applyInvert(this, activeView);
        findViewById(R.id.site_settings).setOnClickListener(v -> showSettingsSheet());
    }

    /**
     * The browser's switches and, with a page shown, its host's place in the three lists. When the
     * sheet closes, open tabs apply the settings if AppGlobals.settingsChanged says so.
     */
    public void showSettingsSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.video_downloader_sheet_settings);
        SharedPreferences sp = getSharedPrefs(this);
        bindSwitch(sheet, R.id.sheet_adblock, sp.getBoolean(getString(R.string.sp_ad_block), true), new AdBlockToggleListener(this));
        bindSwitch(sheet, R.id.sheet_cookies, sp.getBoolean(getString(R.string.sp_cookies), true), new CookiesToggleListener(this));
        bindSwitch(sheet, R.id.sheet_images, sp.getBoolean(getString(R.string.sp_images), true), new ImagesToggleListener(this));
        bindSwitch(sheet, R.id.sheet_javascript, sp.getBoolean(getString(R.string.sp_javascript), true), new JavascriptToggleListener(this));
        bindSwitch(sheet, R.id.sheet_location, sp.getBoolean(getString(R.string.sp_location), false), new LocationToggleListener(this));
        bindSwitch(sheet, R.id.sheet_history, sp.getBoolean("saveHistory", true), new HistoryToggleListener(this));
        bindSwitch(sheet, R.id.sheet_invert, sp.getBoolean("sp_invert", false), new InvertToggleListener(this));
        bindSwitch(sheet, R.id.sheet_user_agent, "1".equals(sp.getString(getString(R.string.sp_user_agent), "0")), new UserAgentToggleListener(this));
        TextView fontSize = sheet.findViewById(R.id.sheet_font_size);
        fontSize.setText(sp.getString("sp_fontSize", "100"));
        sheet.findViewById(R.id.sheet_font_smaller).setOnClickListener(new FontSizeClickListener(this, fontSize));
        sheet.findViewById(R.id.sheet_font_larger).setOnClickListener(new FontSizeClickListener2(this, fontSize));
        String url = getCurrentUrl(this);
        boolean page = WhitelistStore.getDomain(url) != null;
        ImageButton[] buttons = {sheet.findViewById(R.id.sheet_site_whitelist), sheet.findViewById(R.id.sheet_site_javascript), sheet.findViewById(R.id.sheet_site_cookie)};
        WhitelistStore[] stores = {getWhitelistManager(this), getPopupManager(this), getBlacklistManager(this)};
        View.OnClickListener[] toggles = {new HostWhitelistToggleListener(this, buttons[0], url),
                new HostPopupToggleListener(this, buttons[1], url), new HostBlacklistToggleListener(this, buttons[2], url)};
        for (int i = 0; i < buttons.length; i++) {
            ((View) buttons[i].getParent()).setVisibility(page ? View.VISIBLE : View.GONE);
            buttons[i].setImageResource(page && stores[i].isListed(url) ? R.drawable.check_green : R.drawable.ic_action_close_red);
            buttons[i].setOnClickListener(toggles[i]);
        }
        sheet.setOnDismissListener(d -> {
            if (AppGlobals.settingsChanged) {
                AppGlobals.settingsChanged = false;
                for (BrowserTab tab : DownloadController.tabs) {
                    if (tab instanceof BrowserTabImpl) {
                        ((BrowserTabImpl) tab).applySettings();
                    }
                }
            }
        });
        sheet.show();
    }

    private static void bindSwitch(BottomSheetDialog sheet, int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = sheet.findViewById(id);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(listener);
    }

    // Issue 10: ads, the exit dialog and the rating prompt. On the stand-in no ad ever loads, so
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
        NativeAds.load(browser, new NativeAdLoadedListener2(browser), new NativeAdCallback(browser));
        browser.splashDialog = new Dialog(browser);
        browser.splashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        browser.splashDialog.setContentView(R.layout.video_downloader_dialog_exit);
        browser.splashDialog.findViewById(R.id.exit_yes).setOnClickListener(new ExitDialogClickListener(browser));
        browser.splashDialog.findViewById(R.id.exit_no).setOnClickListener(new DismissDialogClickListener2(browser));
        NativeAds.load(browser, new SplashNativeAdLoadedListener(browser), new NativeAdListener(browser));
        AdAndRatingHelper.loadInterstitialAd(browser);
        if (AdAndRatingHelper.rateCount++ == 0) {
            AdAndRatingHelper.showRatingDialog(browser);
        }
    }

    /** Back with no page to go back to and one tab: the exit dialog, whose next showing gets a fresh ad. */
    public static void showExitDialog(video_downloader_BrowserActivity browser) {
        browser.splashDialog.show();
        NativeAds.load(browser, new SplashNativeAdLoadedListener(browser), new EmptyAdListener(browser));
    }
}
