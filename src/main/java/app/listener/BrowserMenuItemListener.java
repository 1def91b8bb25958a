/*
 * Handles the browser's popup menu: saving the current page as a bookmark, opening the bookmarks
 * or history album, copying or sharing the current URL, opening a new tab album and starting the
 * settings activity. Each item id is tested with its own if, and the menu given to the constructor
 * is checked for whether the save, copy and share entries are enabled. Bookmarks are kept in a
 * BOOKMARKS SQLite table with TITLE, URL and TIME columns, opened through BookmarkDbHelper. Every
 * path returns true except a blocked share, which returns false.
 */
package app.listener;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloaderView.NinjaRelativeLayout;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Settings_ClearActivity;
import app.database.BookmarkDbHelper;
import app.log.Logger;
import app.util2.Toaster;
import app.util.AppGlobals;
import app.util.ClipboardUtils;

public class BrowserMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final video_downloader_BrowserActivity browser;
    public final Menu menu;

    public BrowserMenuItemListener(video_downloader_BrowserActivity browser, Menu menu) {
        this.browser = browser;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
       if (menuItem.getItemId() == R.id.tv_saveBookmark) {

            // The enabled state of this menu item gates the whole save; when it is disabled only a
            // toast is shown and the database is never opened.
            if (menu.findItem(R.id.tv_saveBookmark).isEnabled()) {
                Context context = browser.getApplicationContext();
                BookmarkDbHelper infoHelper = new BookmarkDbHelper(context);
                SQLiteDatabase db = infoHelper.getWritableDatabase();

                Logger.log("database ..database...", db);

                String table = "BOOKMARKS";
                String[] columns = {"URL"};
                String selection = "URL=?";

                // found stays false when the URL is null or blank or the query returns no cursor,
                // so those cases go on to the else branch below.
                boolean found = false;
                String tempUrl = video_downloader_BrowserActivity.getCurrentUrl(browser);
                if (tempUrl != null && !tempUrl.trim().isEmpty()) {
                    String[] selectionArgs = {tempUrl.trim()};
                    Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null);
                    if (cursor != null) {
                        // moveToFirst is true only if at least one row matches, which is all the
                        // duplicate check needs, so the cursor is closed right away.
                        found = cursor.moveToFirst();
                        cursor.close();
                    }
                }
                if (found) {
                    Toaster.showBottomDialog(browser, browser.getString(R.string.toast_entry_exists));
                } else {
                    if (tempUrl == null || tempUrl.trim().isEmpty()) {
                        Toaster.showBottomDialog(browser, "Not found url");
                    } else {
                        String title = video_downloader_BrowserActivity.getCurrentTitle(browser);
                        String url = video_downloader_BrowserActivity.getCurrentUrl(browser);
                        long time = System.currentTimeMillis();
                        // A null or blank title stops the insert with a "Not found title" toast,
                        // even when the URL is valid.
                        if (title != null && !title.trim().isEmpty() && url != null
                                && !url.trim().isEmpty() && time >= 0) {
                            ContentValues bookMarks = new ContentValues();
                            bookMarks.put("TITLE", title.trim());
                            bookMarks.put("URL", url.trim());
                            // TIME is stored as milliseconds since the epoch, taken just before
                            // the insert.
                            bookMarks.put("TIME", time);

                            db.insert("BOOKMARKS", null, bookMarks);
                            Toaster.showBottomDialog(browser, browser.getString(R.string.toast_add_bookmark_successful));
                        } else {
                            Toaster.showBottomDialog(browser, "Not found title");
                        }
                    }
                }
                // The helper is closed on every path through the enabled branch, after both the
                // lookup and any insert.
                infoHelper.close();

                // Both lists are refreshed after every save attempt, including duplicates and
                // rejected entries.
                browser.refreshBookmarks();
                browser.refreshHistory();

            } else {
                Toaster.showBottomDialog(AppGlobals.appContext, "Not found link");
            }

        }
        if (menuItem.getItemId() == R.id.open_bookmark) {
            // 256 is the bookmarks album flag
            if (browser.currentTab instanceof NinjaRelativeLayout) {
                // If the current tab is a NinjaRelativeLayout it is reused as the album layout and
                // retargeted to bookmarks; otherwise a new album with flag 256 is added.
                video_downloader_BrowserActivity.setAlbumLayout(browser, (NinjaRelativeLayout) browser.currentTab);
                video_downloader_BrowserActivity.getAlbumLayout(browser).setFlag(256);
                video_downloader_BrowserActivity.getAlbumLayout(browser).setAlbumTitle(browser.getString(R.string.album_title_bookmarks));
                video_downloader_BrowserActivity.showAlbum(browser, video_downloader_BrowserActivity.getAlbumLayout(browser));
            } else {
                video_downloader_BrowserActivity.addAlbum(browser, 256);
            }
       // The empty-list text is set to match the album just chosen before ListUpdater.refresh
       // reloads the list.
       browser.emptyListText.setText("NOTHING BOOKMARK");
            ListUpdater.refresh();
        }
        if (menuItem.getItemId() == R.id.copy_link) {
            if (menu.findItem(R.id.copy_link).isEnabled()) {
                // A null URL copies nothing and shows no message.
                if (video_downloader_BrowserActivity.getCurrentUrl(browser) != null) {
                    ClipboardUtils.copy(browser,
                            video_downloader_BrowserActivity.getCurrentUrl(browser));
                }
            } else {
                Toaster.showBottomDialog(AppGlobals.appContext, "Not found link");
            }
        }
        if (menuItem.getItemId() == R.id.history) {
            // 257 is the history album flag
            if (browser.currentTab instanceof NinjaRelativeLayout) {
                // Same reuse-or-add choice as the bookmarks item, here with the history flag 257
                // and the history title.
                video_downloader_BrowserActivity.setAlbumLayout(browser, (NinjaRelativeLayout) browser.currentTab);
                video_downloader_BrowserActivity.getAlbumLayout(browser).setFlag(257);
                video_downloader_BrowserActivity.getAlbumLayout(browser).setAlbumTitle(browser.getString(R.string.album_title_history));
                video_downloader_BrowserActivity.showAlbum(browser, video_downloader_BrowserActivity.getAlbumLayout(browser));
            } else {
                video_downloader_BrowserActivity.addAlbum(browser, 257);
            }
            browser.emptyListText.setText("NOTHING HISTORY");
            ListUpdater.refresh();
        }
        if (menuItem.getItemId() == R.id.new_tab_button) {
           // The flag for the new album comes from the browser rather than a fixed number.
           video_downloader_BrowserActivity.addAlbum(browser, video_downloader_BrowserActivity.getNewTabFlag(browser));
        }
        if (menuItem.getItemId() == R.id.setting) {
            browser.startActivity(new Intent(browser,
                    video_downloader_Settings_ClearActivity.class));
        }
        if (menuItem.getItemId() == R.id.share_link) {
            // Share is gated on the copy_link item's enabled state, not on share_link's own, so
            // copy and share are enabled together.
            if (menu.findItem(R.id.copy_link).isEnabled()) {
                if (video_downloader_BrowserActivity.isShareBlocked(browser)) {
                    Toaster.showBottomDialog(browser, browser.getString(R.string.toast_share_failed));
                    // This blocked-share path is the only one that returns false.
                    return false;
                } else {
                    AppGlobals.shareText(browser, video_downloader_BrowserActivity.getCurrentTitle(browser),
                            video_downloader_BrowserActivity.getCurrentUrl(browser));
                }
            } else {
                Toaster.showBottomDialog(AppGlobals.appContext, "Not found link");
            }
        }

        return true;
    }

}
