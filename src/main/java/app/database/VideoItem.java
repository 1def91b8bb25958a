/*
 * Plain record of a page's title, address and time; url ends null.
 */
package app.database;

public class VideoItem {
  public String url="";
  public String title=null;
  public long time;
  
  public VideoItem(){
    this.url = null;
    this.time = 0;
  }
}
