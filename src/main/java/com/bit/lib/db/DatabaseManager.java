/*
 * Wraps a DatabaseHelper to open and hold one writable SQLite database, read back via getDB.
 */
package com.bit.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private SQLiteDatabase mDB;
    private DatabaseHelper mDatabaseHelper;
    
    
    
    /**
     * Null before open is called and again after close.
     */
    public SQLiteDatabase getDB() {
        return mDB;
    }

    public DatabaseManager(Context context) {

        // define DatabaseHelper
        mDatabaseHelper = new DatabaseHelper(context);
    }

    public SQLiteDatabase open() {
        // Open a writable database through the DatabaseHelper
        mDB = mDatabaseHelper.getWritableDatabase();
        
        return mDB;
    }

    public void close() {
        // The guard lets close run before open or twice; clearing mDB stops reuse of a closed
        // handle.
        if (mDB!=null) {
            mDB.close();
            mDB = null;
        }
        
    }

}
