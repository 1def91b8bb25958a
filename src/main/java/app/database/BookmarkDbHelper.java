/*
 * Creates the app's SQLite database file at version 1 with six tables: bookmarks and history rows
 * of title, URL and time, three single-column domain lists, and grid entries that add a file name
 * and an ordinal. onCreate runs only when the file does not yet exist, and onUpgrade changes
 * nothing.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookmarkDbHelper extends SQLiteOpenHelper {
  
  @Override
  public void onUpgrade(SQLiteDatabase db,int oldVer,int newVer){}
	static final String DATABASE_NAME="Ninja4.db";
	static final int DATABASE_VERSION=1;
  
	@Override
	public void onCreate(SQLiteDatabase database)
	{
		database.execSQL("CREATE TABLE BOOKMARKS ( TITLE text, URL text, TIME integer)");
		database.execSQL("CREATE TABLE HISTORY ( TITLE text, URL text, TIME integer)");
		database.execSQL("CREATE TABLE WHITELIST ( DOMAIN text)");
		database.execSQL("CREATE TABLE JAVASCRIPT ( DOMAIN text)");
		database.execSQL("CREATE TABLE COOKIE ( DOMAIN text)");
		database.execSQL("CREATE TABLE GRID ( TITLE text, URL text, FILENAME text, ORDINAL integer)");
	}
	
	public BookmarkDbHelper(Context context){
	  super(context,DATABASE_NAME,null,DATABASE_VERSION);
	}
}
