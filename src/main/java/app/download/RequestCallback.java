/*
 * Request callback for the fetch library that takes no action on the controller or request.
 */
package app.download;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public class RequestCallback implements Func<com.tonyodev.fetch2.Request> {

    public RequestCallback(DownloadController2 downloadController) {

    }


  public void call(Request request) { }
}
