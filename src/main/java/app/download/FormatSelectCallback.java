/*
 * Turns a chosen quality label into a download by looking up its link in the format map, then sets
 * the static downloadStarted flag. A label absent from the map passes null.
 */
package app.download;

import java.util.LinkedHashMap;

import app.dialog.SheetCallback;

public class FormatSelectCallback implements SheetCallback {
    public final DownloadFormatListener outer;
    public final LinkedHashMap map;
    
    public FormatSelectCallback(DownloadFormatListener outer, LinkedHashMap map){
      this.outer=outer;
      this.map=map;
    }
  
  public void onItemSelected(String quality) {
    outer.controller.startDownload(quality,(String)this.map.get(quality));
    DownloadController2.downloadStarted = true;
  }
  
  public void dismiss() {
  }
}
