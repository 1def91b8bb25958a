/*
 * After the user confirms in a bottom sheet, copies two source/target file pairs through
 * CacheFragment.transferFile and then calls onTransferFinished. The sheet is cancelled first, so
 * it closes even if the copy fails. Below API 23 storage permission is granted at install time, so
 * the copy runs at once. On 23 and later it runs only when WRITE_EXTERNAL_STORAGE is granted;
 * otherwise a toast is shown.
 */
package app.dialog.listeners;

import android.os.Build;
import android.view.View;

import com.elberio.storysaverwpvideodownload.R;

import android.support.design.widget.BottomSheetDialog;
import app.util2.Toaster;

import java.io.File;

public class StorageActionListener implements View.OnClickListener {
    public final CacheFragment fragment;

    public final BottomSheetDialog dialog;

    /**
     * Copied before the second pair.
     */
    public final File firstSource;

    public final File firstTarget;

    public final File secondSource;

    public final File secondTarget;

    public StorageActionListener(CacheFragment cacheFragment, BottomSheetDialog cancelableDialog, File firstSource, File firstTarget, File secondSource, File secondTarget) {
        this.fragment = cacheFragment;
        this.dialog = cancelableDialog;
        this.firstSource = firstSource;
        this.firstTarget = firstTarget;
        this.secondSource = secondSource;
        this.secondTarget = secondTarget;
    }

    public void onClick(View view) {
        this.dialog.cancel();
        try {
            if (Build.VERSION.SDK_INT < 23) {
                CacheFragment.transferFile(this.fragment, this.firstSource, this.firstTarget);
                CacheFragment.transferFile(this.fragment, this.secondSource, this.secondTarget);
                // Reached only if both transfers return without throwing; a failure in the first
                // also skips the second.
                CacheFragment.onTransferFinished(this.fragment);
            } else if (this.fragment.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                // Runtime storage permission has not been granted yet
                Toaster.showMessageRes(this.fragment.getActivity(), R.string.toast_permission_sdCard_sec);
            } else {
                CacheFragment.transferFile(this.fragment, this.firstSource, this.firstTarget);
                CacheFragment.transferFile(this.fragment, this.secondSource, this.secondTarget);
                CacheFragment.onTransferFinished(this.fragment);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so the user sees no error.
            e.printStackTrace();
        }
    }
}
