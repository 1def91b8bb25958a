package app.download;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.fetch.FetchVideoTask;
import app.util2.Toaster;
import app.log.Logger;

/**
 * Handles the format fetch result. showList chooses between showing a selectable list and handing
 * control back to the controller.
 */
public class DownloadFormatListener implements FetchVideoTask.FetchListener2 {
    public final DownloadController2 controller;

    public final boolean showList;

    public DownloadFormatListener(DownloadController2 downloadController2,
                                   boolean showList) {
        controller = downloadController2;
        this.showList = showList;

    }

    @Override
    public void onFailure() {
        Logger.builder("fab_download.....z..arrayList.......onFailure...........").append(showList).toString();
        // With showList set, a failure still opens the list dialog, with an empty title and a null
        // list.
        if (showList) {
            Toaster.showDownloadList(DownloadController2.getContext(controller),"",null,
                    new EmptyDownloadCallback(this));
        } else {
            controller.onFetchFailed();
        }
    }

    @Override
    public void onSuccess(LinkedHashMap<String, String>  str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append("fab_download.....z..arrayList.......onSuccess...........");
        sb.append(str);
        sb.append("..............str");
        sb.append(str2);
        sb.toString();
        // A null or empty map does nothing: no dialog and no refreshState.
        if (str != null && !str.isEmpty()) {
            Logger.builder("onSuccess:aa ").append(new ArrayList(str.keySet())).toString();
            if (showList) {
                // The LinkedHashMap keeps insertion order, so formats are listed in the order they
                // were fetched.
                Toaster.showDownloadList(DownloadController2.getContext(controller), str2, new ArrayList<String>(str.keySet()),
                      new FormatSelectCallback(this,str));
            } else {
                controller.refreshState();
            }
        }
    }
}
