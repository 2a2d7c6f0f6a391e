package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the ActiveAndroid ORM, which no registry here serves: a small working ORM over
 * android.database.sqlite. initialize opens the app's database; when the database is first created
 * it runs the SQL file assets/plank.sql, which creates the tables the models map and seeds them.
 */
public final class ActiveAndroid {
	private static final String DATABASE_NAME = "plank.db";
	private static final String CREATE_SCRIPT = "plank.sql";

	private static SQLiteDatabase database;

	private ActiveAndroid() {
	}

	public static void initialize(final Context context) {
		if (database != null)
			database.close();
		database = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Statements end with ";" at the end of a line, so ";" inside values stays.
				for (String statement : readScript(context).split(";\\s*\n")) {
					if (statement.trim().length() > 0)
						db.execSQL(statement);
				}
			}

			// Upgrades do nothing in this stub; real ActiveAndroid runs the scripts in
			// assets/migrations.
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	public static SQLiteDatabase getDatabase() {
		return database;
	}

	private static String readScript(Context context) {
		try {
			InputStream in = context.getAssets().open(CREATE_SCRIPT);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read assets/" + CREATE_SCRIPT, e);
		}
	}
}
