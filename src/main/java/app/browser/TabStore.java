package app.browser;

import java.util.ArrayList;
import java.util.List;

import app.download.BrowserTab;

/**
 * The tabs as the tab switcher lists them; refilled each time a tab is added or removed and
 * each time the switcher is shown.
 */
public class TabStore {

    /**
     * One static list for the whole process. ArrayList is unsynchronized, so use it from one
     * thread only.
     */
    public static final List<BrowserTab> items = new ArrayList<>();
}
