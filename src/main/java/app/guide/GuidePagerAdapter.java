/*
 * Serves a fixed list of prebuilt page views to a ViewPager; each position adds the stored view to
 * the container and returns that same view as its key.
 */
package app.guide;

import android.support.v4.view.PagerAdapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {
    public List<View> pages;

    public GuidePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    public final int getCount() {
        List<View> list = this.pages;

        // A null list counts as zero pages.
        return (list == null) ? 0 : list.size();
    }

    /**
     * Leaves the page attached; nothing is removed here.
     */
    public final void destroyItem(ViewGroup container, int position, Object object) {

    }

    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        View page = this.pages.get(position);
        container.addView(page);
        return page;
    }
}
