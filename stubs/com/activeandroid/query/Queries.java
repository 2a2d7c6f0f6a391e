package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the SQL of Select and Update (part of the small ORM stand-in in stubs/com/activeandroid),
 * with the where arguments as bound parameters.
 */
final class Queries {
	private Queries() {
	}

	@SuppressWarnings("unchecked")
	static <T extends Model> List<T> select(Class<? extends Model> type, String where, Object[] args,
			String orderBy, String limit) {
		Cursor cursor = ActiveAndroid.getDatabase().query(type.getAnnotation(Table.class).name(), null, where,
				toArgs(args), null, null, orderBy, limit);
		List<T> rows = new ArrayList<T>();
		try {
			while (cursor.moveToNext())
				rows.add((T) Model.load(type, cursor));
		} finally {
			cursor.close();
		}
		return rows;
	}

	static void update(Class<? extends Model> type, String set, String where, Object[] args) {
		ActiveAndroid.getDatabase().execSQL("UPDATE " + type.getAnnotation(Table.class).name() + " SET " + set
				+ (where == null ? "" : " WHERE " + where), args);
	}

	private static String[] toArgs(Object[] args) {
		String[] result = new String[args.length];
		for (int i = 0; i < args.length; i++)
			result[i] = String.valueOf(args[i]);
		return result;
	}
}
