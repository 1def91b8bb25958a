/*
 * Wraps the helper's SQLite database with typed reads and writes for bookmarks, history, grid
 * items and the three domain lists. The database field stays null until openDatabase runs, so that
 * call must come before any other method here. Inserts trim their text and skip records with a
 * blank field or a negative time or ordinal. Reads walk a cursor into a list and close it. The
 * records methods address rows by SQLite's implicit rowid, since the tables declare no key.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.adapter.GridAdapter;
import app.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DatabaseManager {
   
  /**
   * Set by openDatabase and replaced on each later call; whether writes work depends on the flag
   * passed there.
   */
  public  SQLiteDatabase database;
  public  final BookmarkDbHelper helper;
  
  public DatabaseManager(Context context) {
    this.helper = new BookmarkDbHelper(context);
    Logger.builder("helper:::").append(this.helper).toString();
  }
  
  public void addBookmark(VideoItem record){
    // Example: a title of "  " trims to empty, so the record is dropped without notice, while a
    // time of 0 passes. Nothing checks for duplicates, so the same URL can be stored twice.
    if (record!=null && record.title!=null &&!record.title.trim().isEmpty() && record.url!=null &&!record.url.trim().isEmpty() && record.time>=0){
      ContentValues values=new ContentValues();
      values.put("TITLE",record.title.trim());
      values.put("URL",record.url.trim());
      values.put("TIME",record.time);
      this.database.insert("BOOKMARKS",null,values);
    }
  }
  
  public boolean isBookmarked(VideoItem record){
    boolean result=false;
    if (record!=null && record.url!=null &&!record.url.trim().isEmpty()){
      // Matches the trimmed URL exactly; moveToFirst is true when at least one row exists. A null
      // or blank URL returns false without querying.
      Cursor c=this.database.query("BOOKMARKS",new String[]{"URL"},"URL=?",new String[]{record.url.trim()},null,null,null);
      if (c != null) {
        result=c.moveToFirst();
        c.close();
      }
    }
  return result;
  }
  
  public List<String> getCookieDomains() {
    List<String> lst= new ArrayList<String>();
    // Sorted by DOMAIN. On an empty table moveToFirst leaves the cursor after the last row, so the
    // loop never runs and the list comes back empty.
    Cursor cursor = this.database.query("COOKIE", new String[]{"DOMAIN"}, null, null, null, null, "DOMAIN");
    if (cursor != null) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        lst.add(cursor.getString(0));
        cursor.moveToNext();
      }
      cursor.close();
    }
    return lst;
  }
  
  public List<String> getJavascriptDomains() {
    List<String> lst= new ArrayList<String>();
    Cursor cursor = this.database.query("JAVASCRIPT", new String[]{"DOMAIN"}, null, null, null, null, "DOMAIN");
    if (cursor != null) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        lst.add(cursor.getString(0));
        cursor.moveToNext();
      }
      cursor.close();
    }
    return lst;
  }
  
  public List<GridAdapter> getGridItems() {
    List<GridAdapter> lst= new LinkedList<GridAdapter>();
    // Ascending ORDINAL gives the grid order; the title goes through setTitle, while the other
    // fields are assigned directly.
    Cursor cursor = this.database.query("GRID", new String[]{"TITLE", "URL", "FILENAME", "ORDINAL"}, null, null, null, null, "ORDINAL");
    if (cursor != null) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        GridAdapter item = new GridAdapter();
        item.setTitle(cursor.getString(0));
        item.url = cursor.getString(1);
        item.fileName = cursor.getString(2);
        item.ordinal = cursor.getInt(3);
        lst.add(item);
        cursor.moveToNext();
      }
      cursor.close();
    }
    return lst;
  }
  
  public List<VideoItem> getHistory() {
    List<VideoItem> lst= new ArrayList<VideoItem>();
    // Newest first, and each row is mapped by readHistoryItem.
    Cursor cursor = this.database.query("HISTORY", new String[]{"TITLE", "URL", "TIME"}, null, null, null, null, "TIME desc");
    if (cursor != null) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        VideoItem record =readHistoryItem(cursor);
        lst.add(record);
        cursor.moveToNext();
      }
      cursor.close();
    }
    return lst;
  }
  
  public List<String> getWhitelistDomains() {
    List<String> lst= new ArrayList<String>();
    Cursor cursor = this.database.query("WHITELIST", new String[]{"DOMAIN"}, null, null, null, null, "DOMAIN");
    if (cursor != null) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        lst.add(cursor.getString(0));
        cursor.moveToNext();
      }
      cursor.close();
    }
    return lst;
  }
  
  public boolean addGridItem(GridAdapter gridItem){
    boolean result=false;
    // The result only reports that the checks passed, because the return value of insert is
    // ignored.
    if (gridItem!=null && gridItem.title!=null &&!gridItem.title.trim().isEmpty() && gridItem.url!=null &&!gridItem.url.trim().isEmpty()
        && gridItem.fileName!=null &&!gridItem.fileName.trim().isEmpty() && gridItem.ordinal>=0){
      ContentValues values=new ContentValues();
      values.put("TITLE",gridItem.title.trim());
      values.put("URL",gridItem.url.trim());
      values.put("FILENAME",gridItem.fileName.trim());
      values.put("ORDINAL",gridItem.ordinal);
      this.database.insert("GRID",null,values);
      result=true;
    }
    return result;
  }
  
  public void openDatabase(boolean writable){
    if(writable){
      this.database=this.helper.getWritableDatabase();
    }else{
      this.database=this.helper.getReadableDatabase();
    }
    Logger.builder("database ..database...").append(this.database).toString();
    
  }
  
  /**
   * The same lookup as isBookmarked, but for a bare string.
   */
  public boolean isUrlBookmarked(String url){
    boolean result=false;
    if (url!=null &&!url.trim().isEmpty()){
      Cursor c=this.database.query("BOOKMARKS",new String[]{"URL"},"URL=?",new String[]{url.trim()},null,null,null);
      if (c != null) {
        result=c.moveToFirst();
        c.close();
      }
    }
    return result;
  }
  
  /**
   * Reads by position, so callers must project TITLE, URL and TIME in that order, as getHistory
   * and getBookmarks do.
   */
  public final VideoItem readHistoryItem(Cursor cursor) {
    VideoItem record = new VideoItem();
    record.title=cursor.getString(0);
    record.url=cursor.getString(1);
    record.time=cursor.getLong(2);
   return record;
  }
  
  public List<VideoItem> getBookmarks(){
    List<VideoItem> lst= new ArrayList<VideoItem>();
    Cursor cursor=this.database.query("BOOKMARKS",new String[]{"TITLE","URL","TIME"},null,null,null,null,"TIME desc");
    if (cursor != null) {
      cursor.moveToFirst();
      while (cursor.isAfterLast() == false) {
        VideoItem record=readHistoryItem(cursor);
        lst.add(record);
        cursor.moveToNext();
      }
      cursor.close();
    }
  return lst;
  }

  // Records: history, the rows the records lists show, and their edits.
  /**
   * The same checks as addBookmark, for a visited page.
   */
  public void addHistory(VideoItem record){
    if (record!=null && record.title!=null &&!record.title.trim().isEmpty() && record.url!=null &&!record.url.trim().isEmpty() && record.time>=0){
      ContentValues values=new ContentValues();
      values.put("TITLE",record.title.trim());
      values.put("URL",record.url.trim());
      values.put("TIME",record.time);
      this.database.insert("HISTORY",null,values);
    }
  }

  /**
   * Newest first, as DatabaseAdapter reads them: pass_icon and pass_attachment carry the title and
   * address again for the menu actions that take them.
   */
  public Cursor getRecords(String table){
    // The alias "rowid AS _id" supplies the _id column that Android cursor adapters require. The
    // table must have TITLE, URL and TIME columns, as BOOKMARKS and HISTORY do.
    return this.database.query(table,new String[]{"rowid AS _id","TITLE AS pass_title","URL AS pass_content","TITLE AS pass_icon","URL AS pass_attachment"},null,null,null,null,"TIME desc");
  }

  /**
   * id is the _id value from getRecords. Unlike the inserts, the title and url are stored without
   * trimming or checks, and an id that matches no row changes nothing.
   */
  public void updateRecord(String table,String id,String title,String url){
    ContentValues values=new ContentValues();
    values.put("TITLE",title);
    values.put("URL",url);
    this.database.update(table,values,"rowid=?",new String[]{id});
  }

  public void deleteRecord(String table,String id){
    this.database.delete(table,"rowid=?",new String[]{id});
  }

  public void deleteGridItem(String url){
    // Removes every grid row with exactly this URL, duplicates included.
    this.database.delete("GRID","URL=?",new String[]{url});
  }

}
