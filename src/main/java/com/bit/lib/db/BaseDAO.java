/*
 * Maps annotated entity classes to SQLite tables through reflection: getColumns reads each @Column
 * field, getTable quotes the @Table name, and open runs CREATE TABLE IF NOT EXISTS before every
 * statement. CRUD writes one entity with INSERT OR REPLACE. The query methods turn each row back
 * into a new entity by column name. Every public call opens the database through the shared
 * manager and closes it in a finally block, so no connection is kept between calls.
 */
package com.bit.lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Stores and reads entities by their Table and Column annotations. Each entity's table is made
 * when first needed; rows are written and read by column name, and values go in as parameters.
 */
public class BaseDAO {

	/**
	 * Opened by open and closed at the end of each public method; no method keeps it open between
	 * calls.
	 */
	private DatabaseManager manager;

	public BaseDAO(Context context) {
		manager = new DatabaseManager(context);
	}

	/**
	 * Inserts the entity's row, or replaces the row that has the same primary key.
	 */
	public void CRUD(Object entity) {
		// Fields must be reachable without setAccessible; otherwise the IllegalAccessException
		// comes back as an IllegalStateException.
		ArrayList<ColumnAttribute> columns = getColumns(entity.getClass());
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		Object[] values = new Object[columns.size()];
		try {
			for (int i = 0; i < columns.size(); i++) {
				ColumnAttribute column = columns.get(i);
				Object value = column.field.get(entity);
				// Booleans are stored as 1 or 0 to fit the INTEGER column; read turns any nonzero
				// int back into true.
				values[i] = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
				names.append(i == 0 ? "" : ",").append('"').append(column.name).append('"');
				marks.append(i == 0 ? "?" : ",?");
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// For a class with columns idx and name this gives INSERT OR REPLACE INTO "t"
		// ("idx","name") VALUES (?,?), so a row with the same primary key is replaced rather than
		// duplicated.
		String sql = "INSERT OR REPLACE INTO " + getTable(entity.getClass()) + " ("
				+ names + ") VALUES (" + marks + ")";
		log(sql);
		try {
			open(entity.getClass()).execSQL(sql, values);
		} finally {
			manager.close();
		}
	}

	public <T> ArrayList<T> getAll(Class<T> cls) {
		return query(cls, null, null);
	}

	/**
	 * Rows whose active column is 1.
	 */
	public <T> ArrayList<T> getAllByActive(Class<T> cls) {
		return query(cls, "active", "1");
	}

	/**
	 * Rows whose column equals value, for example the images of one DJ by "djidx".
	 */
	public <T> ArrayList<T> getById(Class<T> cls, String column, String value) {
		return query(cls, column, value);
	}

	public void delete(Class<?> cls, String whereClause, String[] whereArgs) {
		try {
			open(cls).delete(getTable(cls), whereClause, whereArgs);
		} finally {
			manager.close();
		}
	}

	/**
	 * With column null every row is read; otherwise the column name goes into the SQL text and
	 * only the value is bound as a parameter.
	 */
	private <T> ArrayList<T> query(Class<T> cls, String column, String value) {
		ArrayList<T> rows = new ArrayList<T>();
		String sql = "SELECT * FROM " + getTable(cls)
				+ (column == null ? "" : " WHERE \"" + column + "\"=?");
		log(sql);
		try {
			Cursor cursor = open(cls).rawQuery(sql,
					column == null ? null : new String[] { value });
			while (cursor.moveToNext()) {
				// Entity classes need a no-argument constructor, or this throws and is wrapped in
				// IllegalStateException.
				T entity = cls.getDeclaredConstructor().newInstance();
				for (ColumnAttribute attr : getColumns(cls)) {
					int index = cursor.getColumnIndex(attr.name);
					// A column absent from the result (index -1) or holding NULL is skipped, so
					// the field keeps the value the constructor gave it.
					if (index >= 0 && !cursor.isNull(index)) {
						attr.field.set(entity, read(cursor, index, attr.field.getType()));
					}
				}
				rows.add(entity);
			}
			cursor.close();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			manager.close();
		}
		return rows;
	}

	/**
	 * int and boolean fields, boxed or not, are read as integers; every other field type is read
	 * as a string.
	 */
	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		}
		return cursor.getString(index);
	}

	/**
	 * Opens the database and makes the entity's table if it does not exist yet.
	 */
	private SQLiteDatabase open(Class<?> cls) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(getTable(cls)).append(" (");
		ArrayList<ColumnAttribute> columns = getColumns(cls);
		for (int i = 0; i < columns.size(); i++) {
			ColumnAttribute column = columns.get(i);
			sql.append(i == 0 ? "" : ", ").append('"').append(column.name)
					.append("\" ").append(column.type);
			if (column.primary) {
				sql.append(" PRIMARY KEY");
			} else if (column.default_value != null) {
				sql.append(" DEFAULT '")
						.append(column.default_value.replace("'", "''")).append("'");
			}
		}
		sql.append(")");
		log(sql.toString());
		SQLiteDatabase db = manager.open();
		// When the table already exists this does nothing, so its columns stay as they were first
		// made.
		db.execSQL(sql.toString());
		return db;
	}

	private static String getTable(Class<?> cls) {
		return "\"" + cls.getAnnotation(Table.class).name() + "\"";
	}

	private static ArrayList<ColumnAttribute> getColumns(Class<?> cls) {
		ArrayList<ColumnAttribute> columns = new ArrayList<ColumnAttribute>();
		for (Field field : cls.getDeclaredFields()) {
			Column column = field.getAnnotation(Column.class);
			if (column != null) {
				ColumnAttribute attr = new ColumnAttribute();
				attr.name = column.name();
				attr.field = field;
				attr.primary = column.primary();
				attr.default_value = column.default_value();
				Class<?> type = field.getType();
				// Only String maps to TEXT; every other field type is declared INTEGER.
				attr.type = type == String.class ? "TEXT" : "INTEGER";
				columns.add(attr);
			}
		}
		return columns;
	}

	private static void log(String sql) {
		if (LogParams.LOGGING_ENABLED) {
			Log.i(LogParams.LOGGING_TAG, sql);
		}
	}
}
