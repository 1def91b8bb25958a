/*
 * On any dialog button press, requests the write external storage permission with request code
 * 123. The request is made only on API level M and later, where runtime permissions exist; on
 * older releases nothing happens.
 */
package app.listener;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public StoragePermissionDialogListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // requestPermissions exists only from API level M, so the version check guards the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
    }

}
