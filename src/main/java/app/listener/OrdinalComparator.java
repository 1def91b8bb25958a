/*
 * Orders grid items by ascending ordinal, returning -1, 0 or 1; the listener argument is ignored.
 * Elements that are not GridAdapter make the casts throw ClassCastException.
 */
package app.listener;

import java.util.Comparator;

import app.adapter.GridAdapter;

public class OrdinalComparator implements Comparator {
    public OrdinalComparator(GridItemListener listener) {
    }

    @Override
    public int compare(Object first, Object second) {
        GridAdapter item1 = (GridAdapter) first;
        GridAdapter item2 = (GridAdapter) second;
        int order1 = item1.ordinal;
        int order2 = item2.ordinal;
        // For example, ordinals 2 and 5 give -1 and equal ordinals give 0.
        return order1 < order2 ? -1 : order1 > order2 ? 1 : 0;
    }
}
