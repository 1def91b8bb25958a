/*
 * Fetch callback that casts the delivered object to a List and passes it, with its owning
 * ProgressFragment, to ProgressFragment.updateList.
 */
package app.dialog.listeners;

import com.tonyodev.fetch2core.Func;

import java.util.List;

public class MainListCallback implements Func {
    public final ProgressFragment owner;

    public MainListCallback(ProgressFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    public void call(Object downloads) {
        ProgressFragment.updateList(this.owner, (List) downloads);
    }
}
