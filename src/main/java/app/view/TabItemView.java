package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A tab's item in the tab switcher; position is its place in the switcher's list.
 */
public class TabItemView extends LinearLayout {

    /** The item chosen last. */
    public static View anchorView;
    /**
     * Rewritten by getTabsView on every call, so it matches the item's index in TabStore.items.
     */
    public int position;

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
