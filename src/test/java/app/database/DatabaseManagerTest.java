/*
 * Checks DatabaseManager under Robolectric against a database opened in setUp for each test. It
 * covers which bookmark, history and grid rows the add methods keep or refuse, how stored values
 * are trimmed, the order rows come back in, and that each domain getter reads only its own table.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.adapter.GridAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private DatabaseManager manager;

    @Before
    public void setUp() {
        manager = new DatabaseManager(RuntimeEnvironment.getApplication());
        manager.openDatabase(true);
    }

    /**
     * Builds a VideoItem holding only the fields the bookmark and history methods are checked on.
     */
    private static VideoItem record(String title, String url, long time) {
        VideoItem item = new VideoItem();
        item.title = title;
        item.url = url;
        item.time = time;
        return item;
    }

    private static GridAdapter tile(String title, String url, String fileName, int ordinal) {
        GridAdapter item = new GridAdapter();
        item.setTitle(title);
        item.url = url;
        item.fileName = fileName;
        item.ordinal = ordinal;
        return item;
    }

    @Test
    public void bookmarksAreStoredTrimmedNewestFirstAndBlankOnesRefused() {
        manager.addBookmark(record(" Old ", " http://a.test/ ", 1));
        manager.addBookmark(record("New", "http://b.test/", 2));
        // This row and the next two are refused: a title that trims to nothing, an empty URL and a
        // negative time each keep the row out, leaving two bookmarks.
        manager.addBookmark(record(" ", "http://c.test/", 3));
        manager.addBookmark(record("No url", "", 4));
        manager.addBookmark(record("Negative", "http://d.test/", -1));

        List<VideoItem> bookmarks = manager.getBookmarks();
        assertEquals(2, bookmarks.size());
        // The bookmark with time 2 is listed before the one with time 1.
        assertEquals("New", bookmarks.get(0).title);
        assertEquals("Old", bookmarks.get(1).title);
        assertEquals("http://a.test/", bookmarks.get(1).url);
        // The lookup trims its argument, so the leading space still matches.
        assertTrue(manager.isUrlBookmarked(" http://a.test/"));
        // isBookmarked matches on the URL alone; the title here is null.
        assertTrue(manager.isBookmarked(record(null, "http://b.test/", 0)));
        assertFalse(manager.isUrlBookmarked("http://c.test/"));
        assertFalse(manager.isUrlBookmarked(" "));
    }

    @Test
    public void gridRowsComeBackInOrdinalOrderAndIncompleteOnesAreRefused() {
        assertTrue(manager.addGridItem(tile("Second", "http://b.test/", "b.png", 1)));
        assertTrue(manager.addGridItem(tile("First", "http://a.test/", "a.png", 0)));
        // addGridItem reports refusal by returning false, here for a blank file name and on the
        // next line for a negative ordinal.
        assertFalse(manager.addGridItem(tile("No file", "http://c.test/", " ", 2)));
        assertFalse(manager.addGridItem(tile("Bad", "http://d.test/", "d.png", -1)));

        List<GridAdapter> items = manager.getGridItems();
        assertEquals(2, items.size());
        // Added second, yet listed first, since rows come back by ordinal, 0 then 1.
        assertEquals("First", items.get(0).title);
        assertEquals("a.png", items.get(0).fileName);
        assertEquals(1, items.get(1).ordinal);
    }

    @Test
    public void historyAndDomainListsReadTheirTables() {
        manager.addHistory(record("Page", "http://p.test/", 5));
        manager.addHistory(record("", "http://blank.test/", 6));
        // Rows go in through raw SQL in the order b then a, yet getWhitelistDomains returns them
        // sorted.
        manager.database.execSQL("INSERT INTO WHITELIST VALUES (?)", new Object[]{"b.test"});
        manager.database.execSQL("INSERT INTO WHITELIST VALUES (?)", new Object[]{"a.test"});

        assertEquals(1, manager.getHistory().size());
        assertEquals("http://p.test/", manager.getHistory().get(0).url);
        assertEquals(5, manager.getHistory().get(0).time);
        assertEquals("[a.test, b.test]", manager.getWhitelistDomains().toString());
        assertTrue(manager.getCookieDomains().isEmpty());
        assertTrue(manager.getJavascriptDomains().isEmpty());
    }
}
