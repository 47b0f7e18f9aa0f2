// Stand-in for android-active-record's Database, written for this app: only the members the app calls.
package org.kroz.activerecord;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the registered builders and opens a database, creating one table per registered class.
 */
public class Database extends SQLiteOpenHelper {
	private static final Map<String, DatabaseBuilder> builders = new HashMap<String, DatabaseBuilder>();

	public static void setBuilder(DatabaseBuilder builder) {
		builders.put(builder.dbName, builder);
	}

	private final DatabaseBuilder builder;

	Database(Context context, String dbName, int version) {
		super(context, dbName, null, version);
		builder = builders.get(dbName);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<? extends ActiveRecordBase> type : builder.classes) {
			db.execSQL(ActiveRecordBase.createTableSql(type));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The app has only ever used one version, so there is nothing to migrate.
	}
}
