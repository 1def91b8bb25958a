/*
 * Moves the guide's pager to the page whose dot was tapped, with smooth scrolling. Any exception,
 * including one from a null pager, is printed and ignored.
 */
package app.guide;

import android.view.View;

public class GuideDotClickListener implements View.OnClickListener {

    public final int pageIndex;
    public GuideDialogFragment guide;

    public GuideDotClickListener(GuideDialogFragment guide, int pageIndex) {
        this.guide = guide;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.guide.pager.setCurrentItem(this.pageIndex, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
