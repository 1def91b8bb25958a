/*
 * Exercises the settings activity under Robolectric by clicking preference rows the way a user
 * would. It covers the clear dialogs, bookmark and whitelist export and import, backup and
 * restore, the guide and the theme switch. AsyncTasks are made to run inline, so work started by a
 * click has finished when the click helper returns, and the dialog it shows can be read at once.
 * Data is set up and checked through a DatabaseManager opened in setUp, the whitelist stores, the
 * cookie manager, shared preferences and files in the backup folder.
 */
package app.dialog.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.webkit.CookieManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Settings_ClearActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_AdBlock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.database.DatabaseManager;
import app.database.VideoItem;
import app.download.CookieWhitelistStore;
import app.download.JavascriptWhitelistStore;
import app.guide.GuideDialogFragment;
import app.video.downloader.browser.WhitelistStore;
import app.video.downloader.task.BackupFileTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private Application app;
    private video_downloader_Settings_ClearActivity activity;
    private DatabaseManager db;

    @Before
    public void setUp() {
        // Every AsyncTask now runs its work on the calling thread, so tasks started by a click
        // finish inside it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(video_downloader_Settings_ClearActivity.class).setup().get();
        db = new DatabaseManager(app);
        db.openDatabase(true);
    }

    private PreferenceFragment screen() {
        // The preference screen now shown; a sub-screen opened by a click takes its place in the
        // content view.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Clicks the preference's row in the shown screen's list. */
    private void click(String key) {
        PreferenceFragment fragment = screen();
        ListView list = fragment.getView().findViewById(android.R.id.list);
        int position = 0;
        // Compares by identity with the Preference found by key; the key must be on the shown
        // screen, since the scan stops only at a match.
        while (list.getAdapter().getItem(position) != fragment.findPreference(key)) {
            position++;
        }
        list.performItemClick(null, position, 0);
        // Idling runs queued UI work, and executing pending transactions makes a sub-screen opened
        // by the click current before screen() is used again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getFragmentManager().executePendingTransactions();
    }

    private Dialog answer(String key, boolean ok) {
        click(key);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Presses OK or Cancel in the dialog the click opened; the dialog is returned so callers
        // can check it closed.
        dialog.findViewById(ok ? R.id.action_ok : R.id.action_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private String latestText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString();
    }

    private void addBookmark(String url) {
        VideoItem item = new VideoItem();
        // Non-blank, since the manager refuses bookmarks whose title is blank.
        item.title = "t";
        item.url = url;
        db.addBookmark(item);
    }

    @Test
    public void eachClearRemovesItsDataAfterOkOnly() throws Exception {
        addBookmark("http://a.com");
        ContentValues history = new ContentValues();
        history.put("URL", "http://h.com");
        // Inserted raw with only a URL, bypassing addHistory.
        db.database.insert("HISTORY", null, history);
        File cached = new File(app.getCacheDir(), "page");
        assertTrue(cached.createNewFile());
        CookieManager.getInstance().setCookie("http://c.com", "k=v");

        // Cancel runs first and must leave each item in place; the OK pass must then remove each.
        // For example, cached.exists() must equal !ok, and the cookie is present only while ok is
        // false.
        for (boolean ok : new boolean[]{false, true}) {
            assertFalse(answer("clear_title_bookmarks", ok).isShowing());
            assertEquals(ok ? 0 : 1, db.getBookmarks().size());
            answer("clear_title_history", ok);
            assertEquals(ok ? 0 : 1, db.getHistory().size());
            answer("clear_title_cache", ok);
            assertEquals(!ok, cached.exists());
            answer("clear_title_cookie", ok);
            assertEquals(!ok, CookieManager.getInstance().getCookie("http://c.com") != null);
        }
    }

    @Test
    public void exportBookmarksWritesTheFileAndSaysSo() throws Exception {
        addBookmark("http://a.com/page");
        click("setting_title_export_bookmarks");
        File file = new File(BackupFileTask.backupFolder(), "bookmarks.html");
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("HREF=\"http://a.com/page\""));
        assertEquals("Saved to " + file.getPath(), latestText());
    }

    @Test
    public void exportWithoutStoragePermissionWarnsAndStillExports() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click("setting_title_export_bookmarks");
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals("Storage permission is needed", ((TextView) shown.get(shown.size() - 2).findViewById(R.id.dialog_text)).getText().toString());
        assertTrue(latestText().startsWith("Saved to "));
    }

    @Test
    public void eachWhitelistExportsToAFileAndImportsBackSkippingStoredDomains() throws Exception {
        click("settings_whitelists");
        assertTrue(screen() instanceof SettingsFragment2);
        WhitelistStore[] stores = {new WhitelistStore(app), new CookieWhitelistStore(app), new JavascriptWhitelistStore(app)};
        // Key suffixes in store order; the export and import keys are built from them, for example
        // setting_title_export_whitelistCookie.
        String[] keys = {"", "Cookie", "JS"};
        for (int i = 0; i < 3; i++) {
            stores[i].addDomain("a.com");
            stores[i].addDomain("b.com");
            click("setting_title_export_whitelist" + keys[i]);
            assertTrue(latestText().startsWith("Saved to "));
            // Only b.com is left before importing, so the import must add a.com and skip b.com;
            // the asserts below expect a.com then b.com with no duplicate.
            stores[i].clearDomains();
            stores[i].addDomain("b.com");
            click("setting_title_import_whitelist" + keys[i]);
            assertTrue(latestText().startsWith("Read from "));
        }
        assertEquals(Arrays.asList("a.com", "b.com"), db.getWhitelistDomains());
        assertEquals(Arrays.asList("a.com", "b.com"), db.getCookieDomains());
        assertEquals(Arrays.asList("a.com", "b.com"), db.getJavascriptDomains());

        click("setting_title_whitelist");
        // The plain whitelist row opens the ad-block whitelist screen.
        assertEquals(video_downloader_Whitelist_AdBlock.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backupThenRestoreBringsBackTheDatabaseAndThePreferencesAfterARestart() throws Exception {
        addBookmark("http://kept.com");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SP_IMAGES", false).commit();
        click("settings_backup");
        // Denied after the backup sub-screen opens, so the OK below gets the permission message
        // and no Ninja4.db is written.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer("settings_backup_data", true);
        assertEquals("Storage permission is needed", latestText());
        assertFalse(new File(BackupFileTask.backupFolder(), "Ninja4.db").exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer("settings_backup_data", true);
        assertEquals("Restart to apply the changes?", latestText());
        // Cancel declines the restart offer; the changes that follow must be undone by the
        // restore.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_cancel).performClick();
        addBookmark("http://changed.com");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SP_IMAGES", true).commit();
        // The test's own database handle is closed before the restore and reopened only at the
        // end.
        db.helper.close();

        answer("settings_restore_data", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        assertTrue(activity.isFinishing());
        // QueuedWork.waitToFinish blocks until pending SharedPreferences apply() writes are done,
        // so restart_changed can be read.
        QueuedWork.waitToFinish();
        assertEquals(1, app.getSharedPreferences("MY_PREFS_NAME", 0).getInt("restart_changed", 0));
        // A new browser activity then reads the restored preferences: images are off both in the
        // site sheet and in the WebView settings.
        video_downloader_BrowserActivity browser = Robolectric.buildActivity(video_downloader_BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        browser.findViewById(R.id.site_settings).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertFalse(((CompoundButton) sheet.findViewById(R.id.sheet_images)).isChecked());
        assertFalse(video_downloader_BrowserActivity.getCurrentWebView(browser).getSettings().getLoadsImagesAutomatically());
        sheet.findViewById(R.id.sheet_javascript).performClick();
        // After a toggle in the sheet, the preferences file on disk must still hold SP_IMAGES
        // false.
        File prefs = new File(app.getApplicationInfo().dataDir, "shared_prefs/" + app.getPackageName() + "_preferences.xml");
        assertTrue(new String(Files.readAllBytes(prefs.toPath())).contains("\"SP_IMAGES\" value=\"false\""));
        db.openDatabase(false);
        assertEquals(1, db.getBookmarks().size());
        assertEquals("http://kept.com", db.getBookmarks().get(0).url);
    }

    @Test
    public void guideDotsMovePagesAndMarkTheShownOne() {
        click("how_to_download");
        GuideDialogFragment guide = (GuideDialogFragment) activity.getFragmentManager().findFragmentByTag("guide");
        // Tapping dot 3 moves the pager to page 3. The shown page's content has a foreground color
        // of 0, while page 0's is non-zero.
        guide.dots.get(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, guide.pager.getCurrentItem());
        assertEquals(0, ((ColorDrawable) ((FrameLayout) guide.pages.get(3).findViewById(R.id.layout_content)).getForeground()).getColor());
        assertTrue(((ColorDrawable) ((FrameLayout) guide.pages.get(0).findViewById(R.id.layout_content)).getForeground()).getColor() != 0);
    }

    @Test
    public void changingTheThemeOffersARestartAndTheNextScreenUsesIt() {
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        click("settings_look");
        ((SwitchPreference) screen().findPreference("sp_darkUI")).setChecked(true);
        assertEquals("Restart to apply the changes?", latestText());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_cancel).performClick();
        // Cancel keeps this activity open, but a new settings activity already gets the dark
        // theme, so the value was stored.
        assertFalse(activity.isFinishing());
        assertEquals(R.style.AppTheme_dark, Robolectric.buildActivity(video_downloader_Settings_ClearActivity.class).setup().get().getThemeResId());
        // Clicking the row toggles the switch again; this time OK on the offer finishes the
        // activity.
        click("sp_darkUI");
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
