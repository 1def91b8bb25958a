/*
 * Fetch callback that casts the delivered object to a List and passes it with its owner to
 * FinishedFragment.updateList; a non-List value throws ClassCastException.
 */
package app.dialog.listeners;

import com.tonyodev.fetch2core.Func;

import java.util.List;

public final class DownloadListCallback implements Func {
    public final FinishedFragment owner;

    public DownloadListCallback(FinishedFragment finishedFragment) {
        this.owner = finishedFragment;
    }

    public final void call(Object downloads) {
        FinishedFragment.updateList(this.owner, (List) downloads);
    }
}
