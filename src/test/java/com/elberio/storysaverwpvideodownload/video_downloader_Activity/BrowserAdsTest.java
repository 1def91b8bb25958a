/*
 * Robolectric tests check that the browser activity, its progress and finished screens and the
 * settings activity still work while their native-ad containers stay empty. They also check that
 * the exit dialog and the launch rating prompt act on their buttons. Each test gets a fresh
 * browser from start(), which first clears the static tab list and resets the rating counter so
 * one test's state cannot reach the next. Tests idle the main looper after clicks, so posted work
 * such as fragment switches and ad-failure reports has run before the asserts.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elberio.storysaverwpvideodownload.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dialog.listeners.SettingsFragment;
import app.download.DownloadController;
import app.listener.AdAndRatingHelper;

@RunWith(RobolectricTestRunner.class)
public class BrowserAdsTest {
    private video_downloader_BrowserActivity browser;
    private AlertDialog rating;

    @Before
    public void start() {
        // DownloadController.tabs is static and outlives each activity, so without this the tab
        // count from an earlier test would carry into this one.
        DownloadController.tabs.clear();
        // rateCount is static as well; the tests below rely on the rating prompt being the latest
        // alert dialog once setup has run.
        AdAndRatingHelper.rateCount = 0;
        // The permission is granted before the activity is built, so it is already in place when
        // setup() runs onCreate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser = Robolectric.buildActivity(video_downloader_BrowserActivity.class).setup().get();
        // Idling runs work the activity posted during setup, so the rating dialog exists before it
        // is read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        rating = ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void screensWorkWithTheirAdSlotsEmpty() {
        // slot() throws if the container is absent or not a ViewGroup, so a missing slot fails the
        // test rather than passing as zero.
        assertEquals(0, slot(browser.findViewById(android.R.id.content)));
        browser.findViewById(R.id.new_tab).performClick();
        // One new tab on top of the tab opened at startup gives a count of 2.
        assertEquals("2", browser.tabCountView.getText().toString());
        for (int item : new int[]{R.id.navigation_progress, R.id.navigation_finished}) {
            video_downloader_BrowserActivity.bottomNavigation.findViewById(item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // currentFragment is only read after the idle, because the navigation click's fragment
            // switch runs as posted work.
            View screen = browser.currentFragment.getView();
            assertEquals(0, slot(screen));
            // The ternary picks the list id that matches the screen just opened.
            assertNotNull(((RecyclerView) screen.findViewById(item == R.id.navigation_progress ? R.id.progress_list : R.id.finished_list)).getAdapter());
        }
        video_downloader_Settings_ClearActivity settings = Robolectric.buildActivity(video_downloader_Settings_ClearActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, settings.findViewById(R.id.admob_native_inshort).getVisibility());
        assertEquals(0, slot(settings.findViewById(android.R.id.content)));
        assertTrue(settings.getFragmentManager().findFragmentById(android.R.id.content) instanceof SettingsFragment);
    }

    /**
     * Counts the children of the ad container under root; zero means no ad view was inserted.
     */
    private static int slot(View root) {
        return ((ViewGroup) root.findViewById(R.id.admob_native_inshort)).getChildCount();
    }

    @Test
    public void exitDialogDismissesOrFinishes() {
        // The launch rating prompt is cancelled first, so it is out of the way before back is
        // pressed.
        rating.cancel();
        browser.onBackPressed();
        assertTrue(browser.splashDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The placeholder is checked only after the idle, once the posted ad-failure report has
        // reached the dialog.
        assertEquals(View.GONE, browser.splashDialog.findViewById(R.id.fl_adplaceholder).getVisibility());
        // No closes the dialog and leaves the activity running; the second back press then shows
        // the same splashDialog again for the yes path.
        browser.splashDialog.findViewById(R.id.exit_no).performClick();
        assertFalse(browser.splashDialog.isShowing());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        browser.splashDialog.findViewById(R.id.exit_yes).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void rateNowViewsTheStorePage() {
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store address is built from the package name, so it matches whatever package the
        // test runs under.
        assertEquals("market://details?id=" + browser.getPackageName(), intent.getDataString());
    }

    @Test
    public void laterClosesThePrompt() {
        rating.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rating.isShowing());
        // A null next-started activity means the negative button opened nothing.
        assertNull(shadowOf(browser).getNextStartedActivity());
    }
}
