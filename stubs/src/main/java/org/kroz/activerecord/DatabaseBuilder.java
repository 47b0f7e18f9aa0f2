// Stand-in for android-active-record's DatabaseBuilder, written for this app: only the members the app calls.
package org.kroz.activerecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Names a database and the entity classes that get a table in it.
 */
public class DatabaseBuilder {
	final String dbName;
	final List<Class<? extends ActiveRecordBase>> classes = new ArrayList<Class<? extends ActiveRecordBase>>();

	public DatabaseBuilder(String dbName) {
		this.dbName = dbName;
	}

	public void addClass(Class<? extends ActiveRecordBase> type) {
		classes.add(type);
	}
}
