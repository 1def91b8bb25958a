/*
 * Opens the popup menu for one finished-download row, anchored to the row's more button, and sends
 * its item clicks to a PopupMenuItemListener.
 */
package app.dialog.listeners;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.elberio.storysaverwpvideodownload.R;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;
import app.dialog.listeners.FinishedFragment.DownloadAdapter.ViewHolder;

public class PopupMenuListener implements View.OnClickListener {
    public final ViewHolder holder;

           public PopupMenuListener(final ViewHolder viewHolder, final DownloadAdapter downloadAdapter) {
               this.holder = viewHolder;
           }

           public void onClick(final View view) {
               // A new menu is built on every tap; gravity 0 is Gravity.NO_GRAVITY, the default
               // placement against the anchor.
               final PopupMenu popupMenu = new PopupMenu(FinishedFragment.appContext, this.holder.moreButton, 0);
               popupMenu.inflate(R.menu.popup_menu);
               // Passing this gives the item handler access to the view holder and through it the
               // adapter.
               popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this));
               popupMenu.show();
           }

}
