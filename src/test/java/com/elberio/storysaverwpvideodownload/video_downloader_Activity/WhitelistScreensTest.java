/*
 * Robolectric tests check a whitelist screen's add and clear flows. Input is trimmed, empty or
 * invalid text is refused, a duplicate is reported, and the table is emptied only after the
 * confirm button. Results are read from the message dialog that add() returns and from a newly
 * opened screen of the same type, whose list shows what was saved.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each rule runs on all three whitelist screens; each screen keeps its own table. */
@RunWith(RobolectricTestRunner.class)
public class WhitelistScreensTest {

    /**
     * Each test loops over the three screens in turn, so if the tables were shared, an entry added
     * on one screen would break a later screen's empty-list check.
     */
    private static final List<Class<? extends video_downloader_Whitelist>> SCREENS = Arrays.asList(
            video_downloader_Whitelist_AdBlock.class, video_downloader_Whitelist_Cookie.class, video_downloader_Whitelist_Javascript.class);

    private static video_downloader_Whitelist open(Class<? extends video_downloader_Whitelist> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Types the text, clicks add and returns the latest dialog's message for that input; it throws
     * if no dialog with dialog_text appeared.
     */
    private static String add(video_downloader_Whitelist screen, String text) {
        ((EditText) screen.findViewById(R.id.whitelist_edit)).setText(text);
        screen.findViewById(R.id.whitelist_add).performClick();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString();
    }

    @Test
    public void addsADomainOnceAndKeepsIt() {
        for (Class<? extends video_downloader_Whitelist> type : SCREENS) {
            video_downloader_Whitelist screen = open(type);
            // The class name is passed as the assert message, so a failure shows which screen
            // broke.
            assertEquals(type.getSimpleName(), Collections.emptyList(), screen.list);
            // The surrounding spaces are trimmed, which is why the plain entry on the next line
            // counts as a duplicate.
            assertEquals(screen.getString(R.string.toast_add_whitelist_successful), add(screen, " example.com "));
            assertEquals(screen.getString(R.string.toast_domain_already_exists), add(screen, "example.com"));
            assertEquals(1, screen.adapter.getCount());
            // A second screen of the same type reads the stored table, which proves the entry was
            // saved.
            assertEquals(Collections.singletonList("example.com"), open(type).list);
        }
    }

    @Test
    public void refusesEmptyAndInvalidInput() {
        for (Class<? extends video_downloader_Whitelist> type : SCREENS) {
            video_downloader_Whitelist screen = open(type);
            assertEquals(screen.getString(R.string.toast_input_empty), add(screen, "   "));
            assertEquals(screen.getString(R.string.toast_invalid_domain), add(screen, "not a domain"));
            assertEquals(Collections.emptyList(), open(type).list);
        }
    }

    @Test
    public void clearsOnlyAfterConfirmation() {
        for (Class<? extends video_downloader_Whitelist> type : SCREENS) {
            video_downloader_Whitelist screen = open(type);
            add(screen, "a.com");
            add(screen, "b.org");
            screen.findViewById(R.id.whitelist_clear).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.whitelist_clear_cancel).performClick();
            // Cancelling the confirmation must leave both saved entries in place.
            assertEquals(2, open(type).list.size());
            screen.findViewById(R.id.whitelist_clear).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.whitelist_clear_ok).performClick();
            // Confirming empties both the on-screen adapter and the stored table.
            assertEquals(0, screen.adapter.getCount());
            assertEquals(Collections.emptyList(), open(type).list);
        }
    }
}
