/*
 * Shows and hides the tab switcher through its own visibility. showTabs also makes the given tabs
 * view visible, while hideTabs leaves that view alone. isShowing is true only for VISIBLE, so
 * INVISIBLE counts as hidden.
 */
package com.elberio.storysaverwpvideodownload.video_downloaderView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The tab switcher: a panel over the page that shows the tabs.
 */
public class SwitchPanel extends FrameLayout {

    public interface PanelListener {
    }

    public PanelListener panelListener;

    public SwitchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTabs(View tabsView) {
        tabsView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void hideTabs() {
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
