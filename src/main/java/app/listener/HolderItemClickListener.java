/*
 * Acts on an entry chosen from the holder activity's dialog list, always using the holder's first
 * record: position 0 opens its URL in the browser activity through the OPEN extra, 1 copies the
 * URL, and 2 shares the title and URL. Whatever the position, the dialog is then closed and the
 * holder activity finished.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_HolderActivity;
import app.util.AppGlobals;
import app.util.ClipboardUtils;

public class HolderItemClickListener implements AdapterView.OnItemClickListener {

    public final video_downloader_HolderActivity holder;
    public final AlertDialog dialog;

    public HolderItemClickListener(video_downloader_HolderActivity holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions must follow the order of the entries in the dialog's list; any other position
        // performs no action but still closes the dialog and the activity.
        switch (position) {
            case 0: {
                Intent browseIntent = new Intent(holder, video_downloader_BrowserActivity.class);
                browseIntent.putExtra("OPEN", video_downloader_HolderActivity.getFirstRecord(holder).url);
                holder.startActivity(browseIntent);
            }
            break;
            case 1: {
                ClipboardUtils.copy(holder, video_downloader_HolderActivity.getFirstRecord(holder).url);
            }
            break;
            case 2: {
                AppGlobals.shareText(holder, video_downloader_HolderActivity.getFirstRecord(holder).title,
                        video_downloader_HolderActivity.getFirstRecord(holder).url);
            }
            break;
        }
        dialog.hide();
        dialog.dismiss();
        // Finishing here ends the holder activity after a single choice.
        holder.finish();
    }

}
