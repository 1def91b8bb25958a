package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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

import app.download.DownloadController;
import app.listener.AdAndRatingHelper;

@RunWith(RobolectricTestRunner.class)
public class BrowserAdsTest {
    private video_downloader_BrowserActivity browser;
    private AlertDialog rating;

    @Before
    public void start() {
        DownloadController.tabs.clear();
        AdAndRatingHelper.rateCount = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser = Robolectric.buildActivity(video_downloader_BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rating = ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void opensWithItsAdSlotsEmpty() {
        assertEquals(0, ((ViewGroup) browser.findViewById(R.id.admob_native_inshort)).getChildCount());
        assertEquals(1, DownloadController.size());
        browser.findViewById(R.id.new_tab).performClick();
        assertEquals("2", browser.tabCountView.getText().toString());
    }

    @Test
    public void exitDialogDismissesOrFinishes() {
        rating.cancel();
        browser.onBackPressed();
        assertTrue(browser.splashDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, browser.splashDialog.findViewById(R.id.fl_adplaceholder).getVisibility());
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
        assertEquals("market://details?id=" + browser.getPackageName(), intent.getDataString());
    }

    @Test
    public void laterClosesThePrompt() {
        rating.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rating.isShowing());
        assertNull(shadowOf(browser).getNextStartedActivity());
    }
}
