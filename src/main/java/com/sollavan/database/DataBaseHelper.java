package com.sollavan.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the local catalogue. On first use the empty tables are created from the schema script in
 * the assets; the rows arrive with the first catalogue sync.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static String DB_NAME = "sfsonic.db";
	private static String SCHEMA_ASSET = "schema.sql";

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Creates the database from the schema script when it does not exist yet. The script is read
	 * before anything is created, so a failed read leaves no empty database behind.
	 */
	public void createDataBase() throws IOException {
		if (myContext.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		InputStream in = myContext.getAssets().open(SCHEMA_ASSET);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte buff[] = new byte[1024];
		int len;
		while ((len = in.read(buff)) != -1) {
			out.write(buff, 0, len);
		}
		in.close();

		SQLiteDatabase db = getWritableDatabase();
		for (String statement : out.toString("UTF-8").split(";")) {
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
		db.close();
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
