package app.util;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;

/**
 * Holds the context passed in and builds the single-video sheet, which reports to a DialogCallback.
 */
public class DialogHelper {
    public Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /** The single-video sheet: the video's name and a download button. */
    public void showVideoSheet(String name, DialogCallback callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.video_downloader_layout_do_sheet_list);
        dialog.findViewById(R.id.bottom_sheet_preLoad).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tvTitleLayoutDownloadSheetList)).setText(name);
        dialog.findViewById(R.id.imgIcDownload).setOnClickListener(new DialogConfirmListener(dialog, callback));
        dialog.setOnDismissListener(new DismissListener(this, callback));
        dialog.show();
    }

    public interface DialogCallback {
        void onDismiss();

        void onDownloadClicked(String selection);
    }
}
