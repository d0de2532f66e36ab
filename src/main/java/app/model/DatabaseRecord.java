/*
 * Describes a lookup by name, table and key; both constructors leave the SQLiteDatabase null.
 */
package app.model;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseRecord {

    public String name;
    public String table;
    public String key;
    public boolean hasValue;
    public SQLiteDatabase database;

    public DatabaseRecord() {
    }

    public DatabaseRecord(String name, String table, String key) {
        this.name = name;
        this.table = table;
        this.database = null;
        // True only for a non-null, non-empty key.
        this.hasValue = key != null && !key.isEmpty();
        this.key = key;
    }
}
