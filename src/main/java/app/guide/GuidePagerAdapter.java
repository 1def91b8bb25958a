package app.guide;

import a.b.i.j.m;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Serves a fixed list of already-inflated page views; a null list counts as zero pages.
 */
public final class GuidePagerAdapter extends m {
    public List<View> pages;

    public GuidePagerAdapter(List<View> paramList) {
        this.pages = paramList;
    }

    public final int a() {
        List<View> list = this.pages;

        return (list == null) ? 0 : list.size();
    }

    /**
     * Left empty so page views are never removed, matching the offscreen limit set by the
     * fragment.
     */
    public final void a(ViewGroup paramViewGroup, int paramInt, Object paramObject) {

    }

    public final boolean a(View paramView, Object paramObject) {
        // Pages are their own keys, so identity comparison matches a view to its page.
        return (paramView == paramObject);
    }
}
