package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

/**
 * Stand-in for ActiveAndroid's Select (part of the small ORM in stubs/com/activeandroid):
 * new Select().from(Model.class).where(clause, args...).orderBy(order).execute() or
 * executeSingle(). The where arguments go in as bound parameters.
 */
public final class Select {
	private Class<? extends Model> type;
	private String where;
	private Object[] whereArgs = new Object[0];
	private String orderBy;

	public Select from(Class<? extends Model> table) {
		type = table;
		return this;
	}

	public Select where(String clause, Object... args) {
		where = clause;
		whereArgs = args;
		return this;
	}

	public Select orderBy(String order) {
		orderBy = order;
		return this;
	}

	public <T extends Model> List<T> execute() {
		return Queries.select(type, where, whereArgs, orderBy, null);
	}

	public <T extends Model> T executeSingle() {
		List<T> rows = Queries.select(type, where, whereArgs, orderBy, "1");
		return rows.isEmpty() ? null : rows.get(0);
	}
}
