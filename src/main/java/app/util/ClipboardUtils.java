package app.util;

public class ClipboardUtils {
    // Site settings (issue 5): what the whitelist screens accept.
    /** Dot-separated labels of letters, digits and inner hyphens, ending in a letters-only top level. */
    public static boolean isValidDomain(String domain) {
        return domain.matches("([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}");
    }
}
