/*
 * Receives the result of a video-format fetch and either offers the formats in a list sheet or
 * reports straight to the controller. With showList set, a failure opens an empty list whose
 * callback does nothing, and a success lists the quality keys. The chosen key then goes to
 * FormatSelectCallback with the full map. Without showList, a failure calls onFetchFailed and a
 * success calls refreshState.
 */
package app.download;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.fetch.FetchVideoTask;
import app.util2.Toaster;
import app.log.Logger;

public class DownloadFormatListener implements FetchVideoTask.FetchListener2 {
    public final DownloadController2 controller;

    public final boolean showList;

    public DownloadFormatListener(DownloadController2 controller,
                                   boolean showList) {
        this.controller = controller;
        this.showList = showList;

    }

    @Override
    public void onFailure() {
        Logger.builder("fab_download.....z..arrayList.......onFailure...........").append(showList).toString();
        if (showList) {
            Toaster.showDownloadList(DownloadController2.getContext(controller),"",null,
                    new EmptyDownloadCallback(this));
        } else {
            controller.onFetchFailed();
        }
    }

    @Override
    public void onSuccess(LinkedHashMap<String, String>  qualities, String title) {
        // A null or empty map does nothing at all: no sheet is shown and the controller is not
        // called.
        if (qualities != null && !qualities.isEmpty()) {
            Logger.builder("onSuccess:aa ").append(new ArrayList(qualities.keySet())).toString();
            if (showList) {
                // The list keeps the LinkedHashMap's insertion order.
                Toaster.showDownloadList(DownloadController2.getContext(controller), title, new ArrayList<String>(qualities.keySet()),
                      new FormatSelectCallback(this,qualities));
            } else {
                controller.refreshState();
            }
        }
    }
}
