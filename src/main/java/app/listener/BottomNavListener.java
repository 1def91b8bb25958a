/*
 * Switches the browser's main area when a bottom navigation item is chosen: the finished and
 * progress items show the shared fragment container and load a new fragment into it, and the tab
 * item hides the container. Every branch removes whatever fragment browser.currentFragment holds,
 * and the two list branches then point that field at the fragment they create. Returning true lets
 * the navigation view mark the item as selected, while false for an unknown id leaves the
 * selection as it was.
 */
package app.listener;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import app.browser.TabStore;
import app.dialog.listeners.FinishedFragment;
import app.dialog.listeners.ProgressFragment;

public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final video_downloader_BrowserActivity browser;

    public BottomNavListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Read before the switch because the listener runs before the navigation view changes its
        // selection, so this still holds the previous item; the tab case uses it to detect a
        // reselect.
        int lastSelectedItem = video_downloader_BrowserActivity.bottomNavigation.getSelectedItemId();

        switch (item.getItemId()) {

            case R.id.navigation_finished:
                // Without the permission only a toast is shown, but the case still returns true,
                // so the item is marked selected.
                if (browser.isPermissionGranted()) {
                    if (browser.fragmentContainer.getVisibility() == View.GONE) {
                        browser.fragmentContainer.setVisibility(View.VISIBLE);
                    }

                    if (browser.currentFragment != null) {
                        // The old fragment is removed before the new one is created and loaded, so
                        // the container holds one fragment from this listener at a time.
                        browser.removeFragment(browser.currentFragment);
                    }

                    video_downloader_BrowserActivity.highlightNavItem(video_downloader_BrowserActivity.bottomNavigation,  R.id.navigation_finished);
                    // The shared TabStore list is emptied before the finished fragment is built,
                    // so that fragment starts from an empty list.
                    TabStore.items.clear();
                    browser.currentFragment = new FinishedFragment(browser);
                    video_downloader_BrowserActivity.loadFragment(browser,  browser.currentFragment);

                } else {
                    Toast.makeText(browser.getApplicationContext(), "Required Permission", Toast.LENGTH_SHORT).show();
                }

                return true;

            case R.id.navigation_progress: {
                if (browser.fragmentContainer.getVisibility() == View.GONE) {
                    browser.fragmentContainer.setVisibility(View.VISIBLE);
                }

                if (browser.currentFragment != null) {
                    browser.removeFragment(browser.currentFragment);
                }
                // The application-wide itemCount is reset to 0 each time the progress view is
                // opened.
                video_downloader_MyApplicaionclass.itemCount= 0;
                video_downloader_BrowserActivity.highlightNavItem(video_downloader_BrowserActivity.bottomNavigation,  R.id.navigation_progress);
                browser.currentFragment = new ProgressFragment(browser);
                video_downloader_BrowserActivity.loadFragment(browser,  browser.currentFragment);
                return true;
            }

            case R.id.navigation_tab: {
                // The tab item hides the fragment container instead of loading a fragment into it.
                if (browser.fragmentContainer.getVisibility() == View.VISIBLE) {
                    browser.fragmentContainer.setVisibility(View.GONE);
                }


                // Reselecting the tab item opens the tab switcher
                if (lastSelectedItem == R.id.navigation_tab) {
                    video_downloader_BrowserActivity.tabSwitcher.showTabs(video_downloader_BrowserActivity.getTabsView(browser));

                }

                if (browser.currentFragment != null) {
                    browser.removeFragment(browser.currentFragment);
                }
                return true;
            }

            default: {
                // Returning false for any other id leaves the current selection unchanged.
                return false;
            }
        }
    }
}
