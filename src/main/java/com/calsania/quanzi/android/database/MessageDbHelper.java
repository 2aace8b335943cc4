/*
 * Opens the SQLite database file message.db at schema version 2 and, on first creation, builds its
 * one message table for sender and receiver ids, content, time and state; an upgrade leaves
 * existing tables unchanged.
 */
package com.calsania.quanzi.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

	public MessageDbHelper(Context context) {
		super(context, "message.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// IF NOT EXISTS lets this run without error even if the table is already present.
		db.execSQL("CREATE TABLE IF NOT EXISTS message("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "type INTEGER, "
				+ "content VARCHAR, "
				+ "garreZaContent VARCHAR,"
				+ "time LONG,"
				+ "otherId VARCHAR,"
                + "from_id VARCHAR,"//发送者id
				+ "from_nickName VARCHAR,"//发送者昵称
                + "from_headImg VARCHAR,"//发送者头像地址
                + "to_id VARCHAR,"//接收者id
				+ "state INT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only checks the target version, and only when Java assertions are enabled; no schema
        // change is made.
        assert newVersion==2;
	}
}
