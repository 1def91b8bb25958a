package app.video.downloader.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhitelistStoreTest {

    @Test
    public void hostIsTakenFromTheUrlWithoutWww() {
        assertEquals("example.com", WhitelistStore.getDomain("https://www.example.com/watch?v=1"));
        assertEquals("m.example.com", WhitelistStore.getDomain(" http://m.example.com:8080 "));
        assertNull(WhitelistStore.getDomain("about:blank"));
        assertNull(WhitelistStore.getDomain(null));
    }

    @Test
    public void aUrlIsListedByItsHostOnly() {
        WhitelistStore store = new WhitelistStore(RuntimeEnvironment.getApplication());
        store.addDomain("example.com");
        assertTrue(store.isListed("https://www.example.com/any/page"));
        // A subdomain is not covered by its parent domain, since matching compares whole hosts.
        assertFalse(store.isListed("https://sub.example.com/"));
        assertFalse(store.isListed("about:blank"));
    }
}
