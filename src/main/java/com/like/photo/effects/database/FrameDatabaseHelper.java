/*
 * Stores frame records in a single SQLite table, "frames", inside the "frames_info" database at
 * schema version 1. addFrame writes one row keyed by its uri. getFramesById reads back the uri and
 * preview uri of every row whose id matches, as FrameRecord objects. onCreate builds the table on
 * first open, and onUpgrade drops and rebuilds it, so raising the version discards every stored
 * frame.
 */
package com.like.photo.effects.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class FrameDatabaseHelper extends SQLiteOpenHelper {

    //DataBase Name
    public static final String DATABASE_NAME = "frames_info";
    private String logTag = "DatabaseHelper";


    //table name
    public static final String TABLE_FRAMES = "frames";

    //columns names
    public static final String KEY_ID = "id";
    public static final String KEY_URI = "uri";
    public static final String  KEY_PREVIEW_URI = "preview_uri";


    public FrameDatabaseHelper( Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    // Creating Table
    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.e(logTag,"oncreate");

        // The uri is the primary key, so id may repeat and one id can group many frames. The
        // column order id, uri, preview_uri is what the positional reads in getFramesById depend
        // on.
        String creation_table = "CREATE TABLE "+TABLE_FRAMES +"("
                + KEY_ID + " INTEGER,"
                + KEY_URI + " TEXT PRIMARY KEY,"
                + KEY_PREVIEW_URI + " TEXT" +")";
        db.execSQL(creation_table);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FRAMES);

        onCreate(db);

    }

    // Adding new frame record
    public void addFrame(String uri, int id, String previewUri) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, id); // frame ID
        values.put(KEY_URI, uri); // frame uri
        Log.e("addframeuri",uri);
        values.put(KEY_PREVIEW_URI,previewUri);
        // Inserting Row
        db.insert(TABLE_FRAMES, null, values);
        // If the uri is already stored, the primary key blocks the new row and insert returns -1
        // instead of throwing, so the earlier row is kept.
        db.close();
    }

    //reading frames by id
    public ArrayList<FrameRecord> getFramesById(int id) {


        ArrayList<FrameRecord> framesRecords=null;
        try {

            // The list is created before any query, so the caller gets an empty list when no row
            // matches, and an error midway returns the rows read up to that point.
            framesRecords = new ArrayList<FrameRecord>();
            String query = "SELECT  * FROM " + TABLE_FRAMES + " WHERE "+ KEY_ID +  " = '" + id + "'";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {

                        FrameRecord frameRecord = new FrameRecord();
                        // Indexes 1 and 2 are uri and preview_uri by creation order; the id column
                        // is not copied into the record.
                        frameRecord.setUri(cursor.getString(1));
                        frameRecord.setPreviewUri(cursor.getString(2));

                        //stor the new records to the arraylist
                        framesRecords.add(frameRecord);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return framesRecords;
    }
}
