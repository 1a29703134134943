/*
 * Supplies the SQLiteOpenHelper for the app's database file, named by Constants.DB, at schema
 * version 1.
 */
package com.bit.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bit.padamyar.util.Constants;

/**
 * Opens the app's database file. Tables are made by BaseDAO from the entity annotations when
 * first needed, so there is nothing to create or upgrade here.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which leaves every table as it is.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, Constants.DB, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
