/*
 * Shows a full-screen, untitled dialog with a five-page swipeable guide and a row of dots, one per
 * page. onCreateView inflates each page and wires its close icon to dismiss the dialog. It then
 * hands the page list to GuidePagerAdapter, builds one dot per page with a GuideDotClickListener,
 * and selects page 0. onPageSelected, called by the pager and once at creation, is where
 * highlighting changes: it dims the pages not shown and swaps the dot drawables. The pages and
 * dots lists are matched by index, so both must hold the same count in the same order.
 */
package app.guide;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.elberio.storysaverwpvideodownload.R;

import java.util.ArrayList;
import java.util.List;

public class GuideDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener {
    public ViewPager pager;
    public ViewGroup dotContainer;
    public List<View> pages = new ArrayList();
    public List<View> dots = new ArrayList();
    public GuidePagerAdapter adapter;

    /**
     * Inflates a guide page without a parent and makes its R.id.iv_close view dismiss this dialog.
     * Each page layout must contain that id, or findViewById returns null and setOnClickListener
     * throws.
     */
    public final View createPage(int layoutId) {
        View page = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        page.findViewById(R.id.iv_close).setOnClickListener(new GuideDialogFragment.CloseClickListener(this));
        return page;
    }

    // Dims every page except the given one and marks its dot as selected
    public void onPageSelected(int position) {
        int index;
        // The page at position gets a transparent foreground; the others get a translucent black overlay.
        for (index = 0; index < this.pages.size(); ++index) {
            ((FrameLayout) this.pages.get(index).findViewById(R.id.layout_content)).setForeground(new ColorDrawable(index == position ? 0 : Color.parseColor("#60000000")));
        }

        // Dot i stands for page i, so a position outside the list leaves every dot unselected.
        for (index = 0; index < this.dots.size(); ++index) {
            this.dots.get(index).findViewById(R.id.view_dot).setBackgroundResource(index == position ? R.drawable.bg_guide_dot_selected : R.drawable.bg_guide_dot_unselected);
        }

    }

    public void dismiss() {
        super.dismiss();
    }

    public void onActivityCreated(Bundle bundle) {
        Window win = this.getDialog().getWindow();
        // Window.FEATURE_NO_TITLE must be requested before
        // super.onActivityCreated installs the content.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(bundle);
        win.setBackgroundDrawable(new ColorDrawable(0));
        // MATCH_PARENT makes the dialog fill the screen over a transparent background.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        // i is reused below as the loop counter for the dots.
        int i = R.layout.video_downloader_frnt_guide;
        View root = inflater.inflate(i, container);
        this.pager = root.findViewById(R.id.vp_guide);
        this.dotContainer = root.findViewById(R.id.layout_dot);
        this.pages.add(this.createPage(R.layout.video_downloader_layt_guide_1));
        this.pages.add(this.createPage(R.layout.video_downloader_lat_guide_2));
        this.pages.add(this.createPage(R.layout.video_downloader_layt_guide_3));
        this.pages.add(this.createPage(R.layout.video_downloader_laut_guide_4));
        this.pages.add(this.createPage(R.layout.video_downloader_layt_guide_5));
        this.adapter = new GuidePagerAdapter(this.pages);
        this.pager.setAdapter(this.adapter);
        // Keeping every page alive is required because onPageSelected() changes views of pages not currently
        // shown.
        this.pager.setOffscreenPageLimit(this.pages.size());
        // Converts 8dp to pixels, rounded to nearest: at density 2.0, 8 * 2 + 0.5 = 16.5,
        // truncated to 16.
        int pageMargin = (int) (getActivity().getResources().getDisplayMetrics().density * 8.0F + 0.5F);
        this.pager.setPageMargin(pageMargin);
        this.pager.addOnPageChangeListener(this);

        // One dot per page, each remembering its index; dots are added in page order so dot i sits
        // at position i in the row.
        for (i = 0; i < this.pages.size(); ++i) {
            View v = LayoutInflater.from(this.getActivity()).inflate(R.layout.video_downloader_layouguide_dot, null);
            v.setOnClickListener(new GuideDotClickListener(this, i));
            this.dots.add(v);
            this.dotContainer.addView(v);
        }

        // Applies the first-page highlighting directly at creation time.
        this.onPageSelected(0);
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Bound to each page's close icon in createPage.
     */
    class CloseClickListener implements View.OnClickListener {
        public final GuideDialogFragment dialog;

        public CloseClickListener(GuideDialogFragment dialogFragment) {
            this.dialog = dialogFragment;
        }

        public final void onClick(View view) {
            this.dialog.dismiss();
        }
    }
}
