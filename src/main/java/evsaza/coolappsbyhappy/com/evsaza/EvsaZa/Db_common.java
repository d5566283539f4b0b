/*
 * Seeds a local SQLite store from in-memory data and answers the app's queries over its content
 * and category tables. CheckAndCreateDB saves the landing screen's views and context in static
 * fields, then starts InsertDataTask. The task copies any Db_data records beyond those already
 * stored, recounts each category's content, and then sets up the featured-category row. Each
 * static helper opens its own Db_handler, runs one statement, closes it, and maps rows into
 * Categories_ctrl or Content_def_vrb objects. The task reads only the static fields, so
 * CheckAndCreateDB must assign them before it starts.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Db_common {
    /**
     * Shared between CheckAndCreateDB and InsertDataTask: the task's callbacks read these views
     * instead of holding their own references, so only the most recent caller's views are updated.
     */
    static LinearLayout lyt_icons1_base = null,lyt_icons2_base = null,lyt_icons3_base = null,lyt_icons4_base = null,lyt_icons5_base = null,lyt_feature_base = null,lyt_loading_base = null;
    static TextView txt_feature_base = null, lyt_loading_progress_base = null;
    static Context ctx_landing_activity = null;
    /**
     * Set in onPostExecute from the category whose feature window contains the current time, and
     * copied to Landing when it is positive.
     */
    public static Integer featuredCategoryID = 0;
    public Categories_ctrl featuredCategory = null;

    public void CheckAndCreateDB(Context ctx, LinearLayout lyt_icons1, LinearLayout lyt_icons2, LinearLayout lyt_icons3,
                                 LinearLayout lyt_icons4, LinearLayout lyt_icons5,LinearLayout lyt_feature,TextView txt_feature) {

        // These assignments must come before execute below, because onPreExecute runs right away
        // and dereferences the static layouts.
        lyt_icons1_base = lyt_icons1;lyt_icons2_base = lyt_icons2;lyt_icons3_base = lyt_icons3;lyt_icons4_base = lyt_icons4;lyt_icons5_base = lyt_icons5;lyt_feature_base = lyt_feature;txt_feature_base = txt_feature;
        ctx_landing_activity = ctx;

        new InsertDataTask(ctx).execute();

    }

    /**
     * Runs the first-use copy off the UI thread. AsyncTask calls onPreExecute, onProgressUpdate
     * and onPostExecute on the UI thread and doInBackground on a worker thread.
     */
    public class InsertDataTask extends AsyncTask<String,Integer,Void> {

        Dialog progressDialog;

        /**
         * The context argument is not kept; every callback uses ctx_landing_activity instead.
         */
        public InsertDataTask(Context ctx){

        }
        @Override
        protected void onPreExecute() {
            // Hides the five icon rows while data is inserted; onPostExecute shows them again.
            lyt_icons1_base.setVisibility(View.GONE);lyt_icons2_base.setVisibility(View.GONE);lyt_icons3_base.setVisibility(View.GONE);lyt_icons4_base.setVisibility(View.GONE);lyt_icons5_base.setVisibility(View.GONE);
            // Indeterminate dialog whose title onProgressUpdate rewrites with the percentage.
            progressDialog = ProgressDialog.show(ctx_landing_activity, "Inserting Data 0%", "Getting ready for first time use.", true);
        }
        @Override
        protected Void doInBackground(String... args) {
            Db_handler db = new Db_handler(ctx_landing_activity);
            Integer cntContent_MEM=0;
            Boolean dataUpdated=false;

            // Fills Db_data's static lists, which are read right after this call.
            Db_data.GetAllContent();
            List<Categories_ctrl> lstCategory = Db_data.lstCategory;
            List<Content_def_vrb> lstContent = Db_data.lstContent;
            // The stored row counts act as resume points: only list entries at positions at or
            // beyond these counts are inserted. This relies on the in-memory lists keeping their
            // order, with new entries only appended. For example, 40 stored categories and 45 in
            // memory inserts items 40 to 44.
            Integer cntCategory_DB = GetCategoryCount(ctx_landing_activity);
            Integer cntContent_DB= GetContentCount(ctx_landing_activity);

            /*Insert the categories*/
            try
            {
                for(int i= cntCategory_DB; i<lstCategory.size(); i++)
                {
                    db.addCategory(lstCategory.get(i));
                    dataUpdated = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Log.d("Insert: ", "Inserting ..");

            cntContent_MEM = lstContent.size();

            // When the table already holds every item, the loop does nothing and dataUpdated stays
            // false.
            for(int i= cntContent_DB; i<cntContent_MEM; i++)
            {
                db.addContent(lstContent.get(i));
                dataUpdated = true;
                // The percentage is taken before item i is counted. With 200 items, i = 50 reports
                // 25, and the last report is 99, not 100.
                publishProgress((int) ((i * 100) / cntContent_MEM.floatValue()));
            }

            // Per-category counts are recomputed only when at least one row was inserted, so later
            // launches with nothing new skip that work.
            if (dataUpdated==true){
                UpdateCategoryCount(ctx_landing_activity);
            }
            db.close();

            ShowFeaturedCategory();
            return null;
        }
        @Override
        protected void onPostExecute(Void unused) {
            lyt_icons1_base.setVisibility(View.VISIBLE);lyt_icons2_base.setVisibility(View.VISIBLE);lyt_icons3_base.setVisibility(View.VISIBLE);lyt_icons4_base.setVisibility(View.VISIBLE);lyt_icons5_base.setVisibility(View.VISIBLE);
            // Runs on the UI thread after the inserts. GetBookmarkedCategory returns an empty
            // object rather than null when no category is in its feature window.
            featuredCategory = GetBookmarkedCategory(ctx_landing_activity);
            if (featuredCategory != null){
                featuredCategoryID = featuredCategory.getID();
                // Only a positive ID shows the feature row. An empty result carries whatever ID
                // the no-argument constructor sets.
                if (featuredCategoryID>0){
                    Landing.featuredCategoryID = featuredCategoryID;
                    lyt_feature_base.setVisibility(View.VISIBLE);
                    txt_feature_base.setText(featuredCategory.getName());
                } else {
                    lyt_feature_base.setVisibility(View.GONE);
                }
            } else {
                lyt_feature_base.setVisibility(View.GONE);
            }
            // The dialog is dismissed last, after the visibility changes above.
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setTitle("Inserting Data " + values[0] + "%");
        }
    }

    /**
     * COUNT always returns one row, so an empty table yields 0, not a missing row.
     */
    public static Integer GetCategoryCount(Context ctx){
        Integer cntCategory = 0;
        String selectQuery = "SELECT COUNT("+ Db_handler.KEY_ID + ") AS CNT" +
                " FROM " + Db_handler.TABLE_CATEGORY + " T1 ";
        Db_handler dbHandler = new Db_handler(ctx);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
              cntCategory = cursor.getInt(0);
        }
        cursor.close();
        dbHandler.close();
        db.close(); // Closing database connection
        return  cntCategory;
    }

    public static Integer GetContentCount(Context ctx){
        Integer cntContent = 0;
        String selectQuery = "SELECT COUNT("+ Db_handler.KEY_ID + ") AS CNT" +
                " FROM " + Db_handler.TABLE_CONTENT + " T1 ";
        Db_handler dbHandler = new Db_handler(ctx);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            cntContent = cursor.getInt(0);
        }
        cursor.close();
        dbHandler.close();
        db.close(); // Closing database connection
        return  cntContent;
    }

    /**
     * MAX over last_update, which SQLite fills with CURRENT_TIMESTAMP on insert. With no content
     * rows the single result row holds NULL, not the empty string this starts with.
     */
    public static String GetLastUpdateTime(Context ctx){
        String dtLastUpdate = "";
        String selectQuery = "SELECT Max(T1."+ Db_handler.KEY_LASTUPDATE + ") AS Last_Update" +
                " FROM " + Db_handler.TABLE_CONTENT + " T1 ";
        Db_handler dbHandler = new Db_handler(ctx);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            dtLastUpdate = cursor.getString(0);
        }
        cursor.close();
        dbHandler.close();
        db.close(); // Closing database connection
        return  dtLastUpdate;
    }

    /**
     * catID is spliced into the SQL text, so a null catID turns into "= null", which matches no
     * rows and gives 0.
     */
    public static Integer GetContentCountByCategory(Context ctx,Integer catID){
        Integer cntContent = 0;
        String selectQuery = "SELECT COUNT("+ Db_handler.KEY_ID + ") AS CNT" +
                " FROM " + Db_handler.TABLE_CONTENT + " T1 WHERE T1."+ Db_handler.KEY_CAT + "=" + catID + ";";
        Db_handler dbHandler = new Db_handler(ctx);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            cntContent = cursor.getInt(0);
        }
        cursor.close();
        dbHandler.close();
        db.close(); // Closing database connection
        return  cntContent;
    }

    /**
     * Stores in each category row the number of content rows whose category column equals that
     * category's ID. Rows are matched on the image column, not the ID, so every category row
     * sharing an image value receives the count written for it.
     */
    public static void UpdateCategoryCount(Context ctx){
        List<Categories_ctrl> lstCategory = GetAllCategories(ctx);
        Db_handler dbHandler = new Db_handler(ctx);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        for(Categories_ctrl objCat : lstCategory) {
            // Each call opens and closes its own Db_handler while this method's connection stays
            // open.
            Integer countContent = GetContentCountByCategory(ctx, objCat.getID());

            ContentValues values = new ContentValues();
            values.put(Db_handler.KEY_COUNT, countContent);
            db.update(Db_handler.TABLE_CATEGORY, values, Db_handler.KEY_IMG + " = ?",
                    new String[] { String.valueOf(objCat.getImage()) });
        }
        dbHandler.close();
        db.close();
    }

    /**
     * Returns categories ordered by priority. Start and end dates stay as the stored millisecond
     * strings, or empty strings.
     */
    public static List<Categories_ctrl> GetAllCategories(Context ctx){
        List<Categories_ctrl> lstCategory = new ArrayList<Categories_ctrl>();
        String selectQuery = "SELECT T1."+ Db_handler.KEY_ID + ",T1." + Db_handler.KEY_NAME + ",T1." + Db_handler.KEY_IMG + ",T1." + Db_handler.KEY_STARTDATE + ",T1." + Db_handler.KEY_ENDDATE+", T1." + Db_handler.KEY_COUNT + " " +
                " FROM " + Db_handler.TABLE_CATEGORY + " T1 " + "Order by T1." + Db_handler.KEY_PRIORITY;
        Db_handler dbHandler = new Db_handler(ctx);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Categories_ctrl objCategory = new Categories_ctrl(
                        cursor.getInt(0),cursor.getString(1),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getInt(5));
                lstCategory.add(objCategory);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbHandler.close();
        db.close(); // Closing database connection
        return  lstCategory;
    }

    /**
     * Despite its name, this does not look at bookmarks. It joins content to categories, counts
     * content per category, and keeps the first category whose start millis are at or before the
     * current time and whose end millis are after it. Categories with no content rows never
     * appear, because the join starts from the content table.
     */
    public static Categories_ctrl GetBookmarkedCategory(Context ctx){
        Categories_ctrl objCategory = new Categories_ctrl();
         String selectQuery = "SELECT T1." + Db_handler.KEY_ID + ",T1." + Db_handler.KEY_NAME + ",T1." + Db_handler.KEY_IMG + ",T1." + Db_handler.KEY_STARTDATE + ",T1." + Db_handler.KEY_ENDDATE + ", COUNT(T2." + Db_handler.KEY_ID + ") " +
                 " FROM " + Db_handler.TABLE_CONTENT + " T2 LEFT OUTER JOIN " + Db_handler.TABLE_CATEGORY + " T1 on T2." + Db_handler.KEY_CAT + "=T1."+Db_handler.KEY_ID +
                 " Group by T1." + Db_handler.KEY_ID + ",T1." + Db_handler.KEY_NAME + ",T1." + Db_handler.KEY_IMG + ",T1." + Db_handler.KEY_STARTDATE + ",T1." + Db_handler.KEY_ENDDATE +
                 " having T1." +  Db_handler.KEY_STARTDATE + "<=" + String.valueOf(System.currentTimeMillis()) +
                 " and T1." +  Db_handler.KEY_ENDDATE + ">" + String.valueOf(System.currentTimeMillis()) + " LIMIT 1";
        Db_handler dbHandler = new Db_handler(ctx);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            objCategory = new Categories_ctrl(
                    cursor.getInt(0),cursor.getString(1),cursor.getString(1),cursor.getString(2),new Date(Long.parseLong(cursor.getString(3))),new Date(Long.parseLong(cursor.getString(4))),cursor.getInt(5));
        }
        cursor.close();
        dbHandler.close();
        db.close(); // Closing database connection
        return  objCategory;
    }

    public static List<Content_def_vrb> GetTextByCategoryID(Context ctx,Integer catID){
        List<Content_def_vrb> lstText = new ArrayList<Content_def_vrb>();
        String selectQuery = "SELECT T1."+ Db_handler.KEY_ID + ",T1." + Db_handler.KEY_NAME + ",T1." + Db_handler.KEY_TEXT + ",T1." + Db_handler.KEY_AUTHOR +",T1." + Db_handler.KEY_RATING +",T1." + Db_handler.KEY_BOOKMARKED + ",T2." + Db_handler.KEY_NAME +
                " FROM " + Db_handler.TABLE_CONTENT + " T1 LEFT OUTER JOIN " + Db_handler.TABLE_CATEGORY + " T2 on T1." + Db_handler.KEY_CAT + "=T2."+Db_handler.KEY_ID + " WHERE T1." + Db_handler.KEY_CAT + "=" + catID;
        Db_handler dbHandler = new Db_handler(ctx);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Content_def_vrb objContent = new Content_def_vrb(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getInt(4),cursor.getString(5),cursor.getString(6));
                lstText.add(objContent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbHandler.close();
        db.close(); // Closing database connection
        return  lstText;
    }

    public static List<Content_def_vrb> GetBookmarkedContent(Context ctx){
        List<Content_def_vrb> lstText = new ArrayList<Content_def_vrb>();
        String selectQuery = "SELECT T1."+ Db_handler.KEY_ID + ",T1." + Db_handler.KEY_NAME + ",T1." + Db_handler.KEY_TEXT + ",T1." + Db_handler.KEY_AUTHOR +",T1." + Db_handler.KEY_RATING +",T1." + Db_handler.KEY_BOOKMARKED + ",T2." + Db_handler.KEY_NAME +
                " FROM " + Db_handler.TABLE_CONTENT + " T1 LEFT OUTER JOIN " + Db_handler.TABLE_CATEGORY + " T2 on T1." + Db_handler.KEY_CAT + "=T2."+Db_handler.KEY_ID +  " WHERE T1." + Db_handler.KEY_BOOKMARKED + "='true'";
        Db_handler dbHandler = new Db_handler(ctx);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Content_def_vrb objContent = new Content_def_vrb(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getInt(4),cursor.getString(5),cursor.getString(6));
                lstText.add(objContent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbHandler.close(); // Closing database connection
        db.close(); // Closing database connection
        return  lstText;
    }

    public static List<Content_def_vrb> GetContentAfterSearch(Context ctx,String searchText){

        List<Content_def_vrb> lstText = null;
        Boolean searchByID = false;
        Integer contentID = 0;
        String[] selectionArgs = null;

        // Empty text runs no query and returns null.
        if (!searchText.isEmpty()){
            lstText = new ArrayList<Content_def_vrb>();
            String selectQuery = "SELECT T1."+ Db_handler.KEY_ID + ",T1." + Db_handler.KEY_NAME + ",T1." + Db_handler.KEY_TEXT + ",T1." + Db_handler.KEY_AUTHOR +",T1." + Db_handler.KEY_RATING +",T1." + Db_handler.KEY_BOOKMARKED + ",T2." + Db_handler.KEY_NAME +
                    " FROM " + Db_handler.TABLE_CONTENT + " T1 LEFT OUTER JOIN " + Db_handler.TABLE_CATEGORY + " T2 on T1." + Db_handler.KEY_CAT + "=T2."+Db_handler.KEY_ID ;

            // "id<number>" searches by content id instead of text
            if (searchText.startsWith("id")){
                try {
                    contentID = Integer.parseInt(searchText.substring(2, searchText.length()));
                    searchByID = true;
                }
                catch(NumberFormatException e) {
                    searchByID = false;
                }
            }

            if (searchByID) {
                selectQuery += " WHERE T1." + Db_handler.KEY_ID + " = " + contentID + ";";
            } else {
                selectQuery += " WHERE T1." + Db_handler.KEY_TEXT + " LIKE ?;";
                // The search text is bound as a parameter, and the surrounding % signs make it a
                // substring match.
                selectionArgs = new String[] { "%" + searchText + "%" };
            }

            Db_handler dbHandler = new Db_handler(ctx);
            SQLiteDatabase db = dbHandler.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    Content_def_vrb objContent = new Content_def_vrb(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getInt(4),cursor.getString(5),cursor.getString(6));
                    lstText.add(objContent);
                } while (cursor.moveToNext());
            }
            cursor.close();
            dbHandler.close(); // Closing database connection
            db.close(); // Closing database connection
        }
        return  lstText;
    }

    /**
     * Toggles a content row's bookmark and returns the new state. An ID of zero or less returns
     * false and touches no rows.
     */
    public static Boolean UpdateContentBookmark(Context ctx,Integer contentID) {
        Boolean isBookmarked = false;
        if (contentID>0) {
            String selectQuery = "SELECT T1."+ Db_handler.KEY_BOOKMARKED +
                    " FROM " + Db_handler.TABLE_CONTENT + " T1 WHERE T1."+ Db_handler.KEY_ID + "="+contentID+";";
            Db_handler dbHandler = new Db_handler(ctx);
            SQLiteDatabase db = dbHandler.getWritableDatabase();
            Cursor rs = db.rawQuery(selectQuery, null);

            if (rs.getCount()>0){
                if (rs.moveToFirst())
                {
                    // Any capitalisation of "true" counts as bookmarked; any other value, or a
                    // missing row, counts as not bookmarked.
                    if (rs.getString(0).toLowerCase().equals(String.valueOf(true).toLowerCase()) ) {
                        isBookmarked = true;
                    }
                }
            }
            if (isBookmarked)
            {
                isBookmarked = false;
                selectQuery = "UPDATE " + Db_handler.TABLE_CONTENT + " SET " + Db_handler.KEY_BOOKMARKED + " = '" + String.valueOf(isBookmarked) + "';";
            }
            else
            {
                isBookmarked = true;
                selectQuery = "UPDATE " + Db_handler.TABLE_CONTENT + " SET " + Db_handler.KEY_BOOKMARKED + " = '" + String.valueOf(isBookmarked) + "';";
            }
            // Only this call writes to the table; the statements built just above are not run.
            // With no matching row it updates nothing, yet the method still returns true.
            dbHandler.updateBookmark(contentID, String.valueOf(isBookmarked));
            rs.close();
            db.close(); // Closing database connection
        }
        return isBookmarked;
    }

    public void ShowFeaturedCategory(){

    }
}
