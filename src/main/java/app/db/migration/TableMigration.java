/*
 * Rebuilds one SQLite table by copying it into a freshly created twin table. tableKind 0 selects
 * the comments table and any other value selects the place table, and every method branches on it
 * in the same way. A migration must call createTable, copyData, dropTable and renameTable in that
 * order, because each statement needs the previous one's result. Nothing here enforces that order
 * or wraps the steps in a transaction.
 */
package app.db.migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class TableMigration {
    public final SupportSQLiteDatabase database;
    public final int tableKind;

    /**
     * Both branches store the database in the same way, and the Kotlin check rejects a null
     * database with an exception.
     */
    public TableMigration(int tableKind, SupportSQLiteDatabase database) {
        this.tableKind = tableKind;
        switch (tableKind) {
            case 0:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                return;
            default:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                return;
        }
    }

    public final void dropTable() {
        switch (tableKind) {
            case 0:
                this.database.execSQL("DROP TABLE comments");
                return;
            default:
                this.database.execSQL("DROP TABLE place");
                return;
        }
    }

    public final void createTable() {
        switch (tableKind) {
            case 0:
                this.database.execSQL("CREATE TABLE comments_new (id INTEGER NOT NULL,value TEXT,lastUsed INTEGER,used_count INTEGER,createdByUser INTEGER,PRIMARY KEY (id))");
                return;
            default:
                // used_count is NOT NULL in the new place table, so copyData fails if any old
                // place row holds NULL in that column.
                this.database.execSQL("CREATE TABLE place_new (id INTEGER NOT NULL,latitude REAL,longitude REAL,street TEXT,region TEXT,details TEXT,name TEXT,last_used_time TEXT,is_favourite INTEGER,used_count INTEGER NOT NULL,home TEXT,porch TEXT,landmark TEXT,alias TEXT,comment TEXT,is_selected INTEGER,PRIMARY KEY (id))");
                return;
        }
    }

    /**
     * Must run after dropTable, because SQLite rejects a rename to a name that an existing table
     * still uses.
     */
    public final void renameTable() {
        switch (tableKind) {
            case 0:
                this.database.execSQL("ALTER TABLE comments_new RENAME TO comments");
                return;
            default:
                this.database.execSQL("ALTER TABLE place_new RENAME TO place");
                return;
        }
    }

    /**
     * Columns are matched by position, so the INSERT and SELECT lists must stay in the same order.
     */
    public final void copyData() {
        switch (tableKind) {
            case 0:
                this.database.execSQL("INSERT INTO comments_new(id,value,lastUsed,used_count,createdByUser) SELECT id,value,lastUsed,used_count,createdByUser FROM comments");
                return;
            default:
                this.database.execSQL("INSERT INTO place_new(id,latitude,longitude,street,region,details,name,last_used_time,is_favourite,used_count,home,porch,landmark,alias,comment,is_selected) SELECT id,latitude,longitude,street,region,details,name,last_used_time,is_favourite,used_count,home,porch,landmark,alias,comment,is_selected FROM place");
                return;
        }
    }
}
