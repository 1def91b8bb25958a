/*
 * Checks isValidDomain on bare host names. Dotted labels that do not start or end with a hyphen
 * and end in a top level of two or more letters pass. Single labels, one-letter top levels, empty
 * labels, spaces, schemes, paths and all-number addresses fail.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DomainValidityTest {

    @Test
    public void domainsNeedDottedLabelsAndALetterTopLevel() {
        for (String valid : new String[]{"example.com", "m.Sub-1.example.co.uk"}) {
            assertTrue(valid, ClipboardUtils.isValidDomain(valid));
        }
        for (String invalid : new String[]{"example", "example.c", "-a.com", "a-.com", "a..com", "exa mple.com", "http://example.com", "example.com/x", "1.2.3.4"}) {
            assertFalse(invalid, ClipboardUtils.isValidDomain(invalid));
        }
    }
}
