/*
 * Holds a second list of favourite audio entries in its own SQLite file, using the same table,
 * columns and methods as DatabaseHelper. Each row stores seven name strings, a path, and AllData,
 * which joins all eight so one column can identify the row. addFavourite writes a row and its
 * joined key, deleteFavourite deletes by recomputing that key, and getFavouriteList returns all
 * rows as AudioFavourite objects. A version bump drops and recreates the table, losing stored
 * entries.
 */
package com.mivorio.dev540689.app554250.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivorio.dev540689.app554250.Models.AudioFavourite;

import java.util.ArrayList;

public class DatabaseHelperFav extends SQLiteOpenHelper {

    /**
     * Differs from DatabaseHelper only in this file name, which keeps its rows apart even though
     * the table is also named AudioTable.
     */
    private static final String DATABASE_NAME = "AudioFavourite1.sqlite" ;
    private static final String TABLE_NAME = "AudioTable";

    private static final String COLUMN_AUDIO_PATH = "AudioPath";
    private static final String COLUMN_AUDIO_NAME = "AudioName";
    private static final String COLUMN_AUDIO_NAME1 = "AudioName1";
    private static final String COLUMN_AUDIO_NAME2 = "AudioName2";
    private static final String COLUMN_AUDIO_NAME3 = "AudioName3";
    private static final String COLUMN_AUDIO_NAME4 = "AudioName4";
    private static final String COLUMN_AUDIO_NAME5 = "AudioName5";
    private static final String COLUMN_AUDIO_NAME6 = "AudioName6";
    /**
     * Match key for deletion: the seven names and the path joined with no separator.
     */
    private static final String COLUMN_ALL_DATA = "AllData";

    Context context;
    /**
     * Tracked separately from DatabaseHelper's version because each helper owns its own file;
     * raising it empties this table through onUpgrade.
     */
    private static final int DB_VERSION = 2 ;

    public DatabaseHelperFav(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Without a unique constraint, repeated adds of the same entry create duplicate rows.
        String CREATE_NOTE_TABLE =
                "CREATE TABLE "+ TABLE_NAME + "(" +
                        COLUMN_AUDIO_NAME + " TEXT," +
                        COLUMN_AUDIO_NAME1 + " TEXT," +
                        COLUMN_AUDIO_NAME2 + " TEXT," +
                        COLUMN_AUDIO_NAME3 + " TEXT," +
                        COLUMN_AUDIO_NAME4 + " TEXT," +
                        COLUMN_AUDIO_NAME5 + " TEXT," +
                        COLUMN_AUDIO_NAME6 + " TEXT," +
                        COLUMN_AUDIO_PATH + " TEXT," +
                        COLUMN_ALL_DATA + " TEXT)" ;
        db.execSQL(CREATE_NOTE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing rows are discarded rather than carried over, then onCreate builds an empty
        // table.
        String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    public void addFavourite(String audioName, String audioName1, String audioName2, String audioName3, String audioName4, String audioName5, String audioName6, String audioPath) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_AUDIO_NAME, audioName);
        values.put(COLUMN_AUDIO_NAME1, audioName1);
        values.put(COLUMN_AUDIO_NAME2, audioName2);
        values.put(COLUMN_AUDIO_NAME3, audioName3);
        values.put(COLUMN_AUDIO_NAME4, audioName4);
        values.put(COLUMN_AUDIO_NAME5, audioName5);
        values.put(COLUMN_AUDIO_NAME6, audioName6);
        values.put(COLUMN_AUDIO_PATH, audioPath);
        // For example, names "1","2","3","4","5","6","7" and path "p" give the key "1234567p"; a
        // null part is written as "null".
        values.put(COLUMN_ALL_DATA, audioName+audioName1+audioName2+audioName3+audioName4+audioName5+audioName6+audioPath);
        db.insert(TABLE_NAME, null, values);
        // Closed after the insert; later calls reopen the database on demand.
        db.close();
    }

    /**
     * The fields must arrive in the order addFavourite stored them, or the rebuilt key will not
     * match; every row with an equal key is deleted at once.
     */
    public void deleteFavourite(String audioName, String audioName1, String audioName2, String audioName3, String audioName4, String audioName5, String audioName6, String audioPath) {
        SQLiteDatabase db = this.getWritableDatabase();
        String [] audioDeletion = {     audioName+audioName1+audioName2+audioName3+audioName4+audioName5+audioName6+audioPath};
        // The placeholder binding keeps names containing quotes from breaking the WHERE clause.
        db.delete(TABLE_NAME, COLUMN_ALL_DATA + " = ?", audioDeletion);

    }



    private int numberOfRows(){
        SQLiteDatabase database = this.getWritableDatabase();
        // Counts rows via DatabaseUtils and casts the long count to int.
        return (int) DatabaseUtils.queryNumEntries(database, TABLE_NAME);
    }


    public ArrayList<AudioFavourite> getFavouriteList() {
        ArrayList<AudioFavourite> audioFavourites = new ArrayList<>();
        String query = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase some_db = this.getReadableDatabase();
        Cursor cursor = some_db.rawQuery(query, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Name-based column lookup makes the result independent of column order; the
                // AllData key is not copied into the model.
                String audioName = cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME));
                String audioName1 = cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME1));
                String audioName2 = cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME2));
                String audioName3 = cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME3));
                String audioName4 = cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME4));
                String audioName5 = cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME5));
                String audioName6 = cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME6));
                String audioPath = cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_PATH));

                AudioFavourite favourite = new AudioFavourite(audioName,audioName1,audioName2,audioName3,audioName4,audioName5,audioName6,audioPath);
                audioFavourites.add(favourite);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the readable database stays open for the helper to reuse.
        cursor.close();

        return audioFavourites;
    }

}
