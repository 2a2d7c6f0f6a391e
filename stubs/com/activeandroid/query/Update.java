package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Stand-in for ActiveAndroid's Update (part of the small ORM in stubs/com/activeandroid):
 * new Update(Model.class).set(assignments).where(clause, args...).execute().
 */
public final class Update {
	private final Class<? extends Model> type;
	private String set;
	private String where;
	private Object[] whereArgs = new Object[0];

	public Update(Class<? extends Model> table) {
		type = table;
	}

	public Update set(String assignments) {
		set = assignments;
		return this;
	}

	public Update where(String clause, Object... args) {
		where = clause;
		whereArgs = args;
		return this;
	}

	public void execute() {
		Queries.update(type, set, where, whereArgs);
	}
}
