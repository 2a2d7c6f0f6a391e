/*
 * Maps each model to one table row, with its columns taken by reflection from @Column fields and
 * cached per class. Unlike ActiveAndroid, whose save returns the row id as a Long, save here
 * returns nothing. ActiveAndroid's static load fetches a model by its id, while load here builds
 * one from a cursor's current row.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ActiveAndroid's Model (part of the small ORM in stubs/com/activeandroid): a row of
 * the table named by the subclass's @Table, one @Column field a column. A model whose own @Column
 * maps the id column uses that field as its id; the others keep the row id here.
 */
public abstract class Model {
	private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<Class<?>, List<Field>>();

	private Long rowId;

	/**
	 * Inserts or replaces this row; a model with no id yet gets a new row and takes its id.
	 */
	public final void save() {
		Field idField = idField(getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				Object value = field.get(this);
				if (field != idField || value != null)
					put(values, field.getAnnotation(Column.class).name(), value);
			}
			if (idField == null && rowId != null)
				values.put(idColumn(getClass()), rowId);

			long id = ActiveAndroid.getDatabase().insertWithOnConflict(tableName(getClass()), null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
			if (idField == null)
				rowId = id;
			else if (idField.get(this) == null)
				idField.set(this, (int) id);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public final void delete() {
		Field idField = idField(getClass());
		try {
			Object id = idField == null ? rowId : idField.get(this);
			ActiveAndroid.getDatabase().delete(tableName(getClass()), idColumn(getClass()) + " = ?",
					new String[]{String.valueOf(id)});
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String tableName(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	private static String idColumn(Class<?> type) {
		return type.getAnnotation(Table.class).id();
	}

	private static Field idField(Class<?> type) {
		for (Field field : columns(type)) {
			if (field.getAnnotation(Column.class).name().equalsIgnoreCase(idColumn(type)))
				return field;
		}
		return null;
	}

	private static synchronized List<Field> columns(Class<?> type) {
		List<Field> fields = COLUMNS.get(type);
		if (fields == null) {
			fields = new ArrayList<Field>();
			for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.isAnnotationPresent(Column.class)) {
						field.setAccessible(true);
						fields.add(field);
					}
				}
			}
			COLUMNS.put(type, fields);
		}
		return fields;
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null)
			values.putNull(column);
		else if (value instanceof Integer)
			values.put(column, (Integer) value);
		else if (value instanceof Long)
			values.put(column, (Long) value);
		else if (value instanceof Double)
			values.put(column, (Double) value);
		else if (value instanceof Float)
			values.put(column, (Float) value);
		else if (value instanceof Boolean)
			values.put(column, (Boolean) value ? 1 : 0);
		else
			values.put(column, value.toString());
	}

	/**
	 * The model of the cursor's current row; used by the queries.
	 */
	public static <T extends Model> T load(Class<T> type, Cursor cursor) {
		try {
			T item = type.newInstance();
			for (Field field : columns(type)) {
				int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
				if (index < 0 || cursor.isNull(index))
					continue;
				Class<?> t = field.getType();
				if (t == int.class || t == Integer.class)
					field.set(item, cursor.getInt(index));
				else if (t == long.class || t == Long.class)
					field.set(item, cursor.getLong(index));
				else if (t == double.class || t == Double.class)
					field.set(item, cursor.getDouble(index));
				else if (t == float.class || t == Float.class)
					field.set(item, cursor.getFloat(index));
				else if (t == boolean.class || t == Boolean.class)
					field.set(item, cursor.getInt(index) != 0);
				else
					field.set(item, cursor.getString(index));
			}
			int idIndex = cursor.getColumnIndex(idColumn(type));
			if (idField(type) == null && idIndex >= 0 && !cursor.isNull(idIndex))
				((Model) item).rowId = cursor.getLong(idIndex);
			return item;
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
