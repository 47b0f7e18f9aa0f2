// Stand-in for android-active-record's ActiveRecordBase, written for this app: only the members the app calls.
package org.kroz.activerecord;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Both the handle that open() returns and the base class of entities. An entity's table is named
 * after its class and has a column per public field (String as TEXT, long and int as INTEGER) plus
 * the row key _id.
 */
public class ActiveRecordBase {
	private static final String KEY = "_id";

	// Not public, so neither is mapped to a column.
	SQLiteDatabase database;
	long rowId; // 0 until the first save

	public static ActiveRecordBase open(Context context, String dbName, int version) throws ActiveRecordException {
		ActiveRecordBase handle = new ActiveRecordBase();
		try {
			handle.database = new Database(context, dbName, version).getWritableDatabase();
		} catch (SQLException e) {
			throw new ActiveRecordException(e);
		}
		return handle;
	}

	public void close() {
		database.close();
	}

	/**
	 * A new entity bound to this handle's database; it gets a row on its first save().
	 */
	public <T extends ActiveRecordBase> T newEntity(Class<T> type) throws ActiveRecordException {
		try {
			T entity = type.getConstructor().newInstance();
			entity.database = database;
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new ActiveRecordException(e);
		}
	}

	public <T extends ActiveRecordBase> List<T> findAll(Class<T> type, String orderBy) throws ActiveRecordException {
		List<T> entities = new ArrayList<T>();
		try {
			Cursor cursor = database.query(type.getSimpleName(), null, null, null, null, null, orderBy);
			try {
				while (cursor.moveToNext()) {
					T entity = newEntity(type);
					entity.rowId = cursor.getLong(cursor.getColumnIndexOrThrow(KEY));
					for (Field field : columns(type)) {
						int column = cursor.getColumnIndexOrThrow(field.getName());
						if (field.getType() == String.class) {
							field.set(entity, cursor.getString(column));
						} else if (field.getType() == long.class) {
							field.setLong(entity, cursor.getLong(column));
						} else {
							field.setInt(entity, cursor.getInt(column));
						}
					}
					entities.add(entity);
				}
			} finally {
				cursor.close();
			}
		} catch (SQLException | IllegalAccessException e) {
			throw new ActiveRecordException(e);
		}
		return entities;
	}

	/**
	 * Inserts the row the first time, then updates that same row.
	 */
	public void save() throws ActiveRecordException {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				if (field.getType() == String.class) {
					values.put(field.getName(), (String) field.get(this));
				} else {
					values.put(field.getName(), ((Number) field.get(this)).longValue());
				}
			}
			if (rowId == 0) {
				rowId = database.insertOrThrow(getClass().getSimpleName(), null, values);
			} else {
				database.update(getClass().getSimpleName(), values, KEY + " = ?", new String[] { String.valueOf(rowId) });
			}
		} catch (SQLException | IllegalAccessException e) {
			throw new ActiveRecordException(e);
		}
	}

	public void delete() throws ActiveRecordException {
		try {
			database.delete(getClass().getSimpleName(), KEY + " = ?", new String[] { String.valueOf(rowId) });
		} catch (SQLException e) {
			throw new ActiveRecordException(e);
		}
	}

	static String createTableSql(Class<?> type) {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + type.getSimpleName() + " (" + KEY
				+ " INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(type)) {
			sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
		}
		return sql.append(")").toString();
	}

	// The app's entities hold only String, long and int fields.
	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				fields.add(field);
			}
		}
		return fields;
	}
}
