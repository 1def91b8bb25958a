/*
 * Dialog button listener that cancels whichever dialog delivered the click, regardless of which
 * button was pressed.
 */
package app.listener;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

}
