/*
 * Defines the SQLite schema for a content table and a category table, and the single-row insert,
 * read, update, delete and existence checks on them. As a SQLiteOpenHelper it creates both tables
 * the first time the database is opened, and drops and rebuilds them when DATABASE_VERSION is
 * raised, which discards stored rows including bookmarks. Column names are public constants that
 * Db_common splices into its own SQL. Most methods fetch a writable or readable database on each
 * call, and several close it again right away.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Db_handler extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "DardShayari";
	public static final String TABLE_CONTENT = "shayari_text";
	public static final String TABLE_CATEGORY = "shayari_cat";
	public static final String KEY_ID = "id";	
	public static final String KEY_NAME = "name";
	public static final String KEY_IMG = "catimg";
	/**
	 * KEY_COUNT and KEY_CAT name the same column. In the category table it holds the content
	 * count; in the content table it holds the owning category's ID.
	 */
	public static final String KEY_COUNT = "category";
	public static final String KEY_CAT = "category";
	public static final String KEY_AUTHOR = "author";
	public static final String KEY_STARTDATE = "catstartdate";
	public static final String KEY_ENDDATE = "catenddate"; 
	public static final String KEY_PRIORITY = "priority";
	public static final String KEY_TEXT = "content";
	public static final String KEY_RATING = "content_rating";
	public static final String KEY_BOOKMARKED = "is_bookmarked";
	public static final String KEY_LASTUPDATE = "last_update";
	
 
    public Db_handler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The content ID is an INTEGER PRIMARY KEY, so inserts that omit it get the next rowid
        // from SQLite. last_update defaults to the insert time.
        String CREATE_CONTENT_TABLE = "CREATE TABLE " + TABLE_CONTENT + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_AUTHOR + " TEXT,"
                + KEY_CAT + " INTEGER,"
                + KEY_PRIORITY + " INTEGER,"
                + KEY_TEXT + " TEXT," 
                + KEY_RATING + " INTEGER, " 
                + KEY_BOOKMARKED + " Text, "
                + KEY_LASTUPDATE + " DATETIME DEFAULT CURRENT_TIMESTAMP "
                + " )";
        db.execSQL(CREATE_CONTENT_TABLE);

        // Dates are TEXT columns; addCategory fills them with epoch-millisecond strings or empty
        // strings.
        String CREATE_CATEGORY_TABLE = "CREATE TABLE " + TABLE_CATEGORY + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_IMG + " TEXT,"
                + KEY_STARTDATE + " TEXT,"
                + KEY_ENDDATE + " TEXT,"
                + KEY_COUNT + " INTEGER,"
                + KEY_PRIORITY + " INTEGER)" ;
        db.execSQL(CREATE_CATEGORY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        // Create tables again
        onCreate(db);
    }
    public SQLiteDatabase GetCurrentDatabase() {
        return  this.getWritableDatabase();
    }

    /**
     * Changes the passed object before inserting it. In the text, both break-tag spellings become
     * the system line separator, so "a<br />b" is stored as "a", newline, "b". In the author,
     * break tags are removed. The ID and last_update are left for SQLite to fill in.
     */
    public void addContent(Content_def_vrb content) {
        SQLiteDatabase db = GetCurrentDatabase();
        // "<br />" is normalised to "<br/>" first, so the next replace handles both spellings in a
        // single pass.
        content.setText(content.getText().replace("<br />","<br/>"));
        content.setText(content.getText().replace("<br/>",System.getProperty("line.separator")));

        content.setAuthor(content.getAuthor().replace("<br />","<br/>"));
        content.setAuthor(content.getAuthor().replace("<br/>",""));

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, content.getName()); 
        values.put(KEY_TEXT, content.getText());
        values.put(KEY_AUTHOR, content.getAuthor());
        values.put(KEY_CAT, content.getCategory());
        values.put(KEY_PRIORITY, content.getPriority());
        values.put(KEY_BOOKMARKED, content.getBookmarkStatus());

        db.insert(TABLE_CONTENT, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Unlike content, categories keep their source ID. A duplicate ID breaks the primary key, and
     * db.insert reports that by returning -1 rather than throwing.
     */
    public void addCategory(Categories_ctrl category) throws ParseException {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID,category.getID());
        values.put(KEY_NAME, category.getName());
        values.put(KEY_IMG, category.getImage());
        if ( category.getFeatureStartDate_s().equals("")){
            values.put(KEY_STARTDATE, "");
        }
        else{
            // A yyyy/MM/dd string is parsed as midnight in the device's default time zone and
            // stored as milliseconds since the epoch, as text. A string that does not match throws
            // ParseException to the caller.
            values.put(KEY_STARTDATE, String.valueOf(new SimpleDateFormat("yyyy/MM/dd").parse(category.getFeatureStartDate_s()).getTime()) );
        }

        if ( category.getFeatureEndDate_s().equals("")){
            values.put(KEY_ENDDATE, "");
        }
        else{
            values.put(KEY_ENDDATE, String.valueOf(new SimpleDateFormat("yyyy/MM/dd").parse(category.getFeatureEndDate_s()).getTime()));
        }
        values.put(KEY_COUNT, category.getMessageCount());
        values.put(KEY_PRIORITY, category.getPriority());
        db.insert(TABLE_CATEGORY, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Rating is not selected and is set to 0. The ID must exist, because the cursor is read
     * without checking that moveToFirst found a row.
     */
    Content_def_vrb getContent(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_CONTENT, new String[] { KEY_ID,
                        KEY_NAME, KEY_TEXT, KEY_AUTHOR, KEY_BOOKMARKED }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        Content_def_vrb content = new Content_def_vrb(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2),cursor.getString(3),0,cursor.getString(4));
        cursor.close();
        // return content
        return content;
    }

    /**
     * Columns 0 and 1 of SELECT * are id and name, by the order in onCreate. Only ID, name and
     * text are set on each object.
     */
    public List<Content_def_vrb> getAllContent() {
        List<Content_def_vrb> contentList = new ArrayList<Content_def_vrb>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTENT;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	Content_def_vrb content = new Content_def_vrb();
                content.setID(Integer.parseInt(cursor.getString(0)));
                content.setName(cursor.getString(1));
                content.setText(cursor.getString(cursor.getColumnIndex(KEY_TEXT)));
                // Adding content to list
                contentList.add(content);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return content list
        return contentList;
    }

    /**
     * Changes only the name, matched by ID, and returns the number of rows affected.
     */
    public int updateCategory(Categories_ctrl category) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, category.getName());

        // updating row
        return db.update(TABLE_CATEGORY, values, KEY_ID + " = ?",
                new String[] { String.valueOf(category.getID()) });
    }

    public int updateContent(Content_def_vrb content) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, content.getName());
        values.put(KEY_TEXT, content.getText());
 
        // updating row
        return db.update(TABLE_CONTENT, values, KEY_ID + " = ?",
                new String[] { String.valueOf(content.getID()) });
    }

    /**
     * Stores the flag as the given string. Readers in Db_common compare it against "true".
     */
    public int updateBookmark(Integer contentID,String isBookmarked) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_BOOKMARKED, isBookmarked);

        // updating row
        return db.update(TABLE_CONTENT, values, KEY_ID + " = ?",
                new String[] { Integer.toString(contentID) });
    }

    public void deleteContent(Content_def_vrb content) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTENT, KEY_ID + " = ?",
                new String[] { String.valueOf(content.getID()) });
        db.close();
    }
 
    /**
     * Counts by loading every row into a cursor. Any exception is reported as 0.
     */
    public int getContentCount() {
        int count=0;
        try{
            String countQuery = "SELECT  * FROM " + TABLE_CONTENT;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            count = cursor.getCount();
            cursor.close();
        }
        catch(Exception ex){
            count=0;
        }
        return count;
    }

    /**
     * The ID is concatenated into the SQL. Any query failure is reported as false, the same as an
     * absent row.
     */
    public Boolean categoryExists(Integer categoryID) {
        Boolean isCreated=false;
        try{
            String checkQuery = "SELECT T1."+ Db_handler.KEY_ID +
                    " FROM " + Db_handler.TABLE_CATEGORY + " T1 WHERE T1."+ Db_handler.KEY_ID + "="+categoryID+";";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(checkQuery, null);
            int count = cursor.getCount();
            cursor.close();
            if (count>0){
                isCreated = true;
            }
        }
        catch(Exception ex){
            isCreated=false;
        }
        return isCreated;
    }

    /**
     * Same check as categoryExists, run against the content table.
     */
    public Boolean contentExists(Integer contentID) {
        Boolean isCreated=false;
        try{
            String checkQuery = "SELECT T1."+ Db_handler.KEY_ID +
                    " FROM " + Db_handler.TABLE_CONTENT + " T1 WHERE T1."+ Db_handler.KEY_ID + "="+contentID+";";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(checkQuery, null);
            int count = cursor.getCount();
            cursor.close();
            if (count>0){
                isCreated = true;
            }
        }
        catch(Exception ex){
            isCreated=false;
        }
        return isCreated;
    }
}
