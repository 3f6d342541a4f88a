package app.db.migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Rebuilds the promocode table through a "promocode_new" copy, like TableMigration does for
 * comments and place. The steps must run createTable, copyData, dropTable, renameTable in that
 * order.
 */
public final class PromoCodeTableMigration {
    public final SupportSQLiteDatabase database;

    public PromoCodeTableMigration(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
    }

    public final void createTable() {
        this.database.execSQL("CREATE TABLE promocode_new (id INTEGER NOT NULL,is_selected INTEGER,name TEXT,create_time TEXT,usage INTEGER,total_usage INTEGER,is_active INTEGER,type TEXT,value INTEGER,expire_time TEXT,is_for_one_client INTEGER,client_id TEXT,corp_id TEXT,can_use_times INTEGER,used_times INTEGER,is_sum_for_one_order INTEGER,each_client_use_times INTEGER,PRIMARY KEY (id))");
    }

    public final void copyData() {
        this.database.execSQL("INSERT INTO promocode_new(id,is_selected,name,create_time,usage,total_usage,is_active,type,value,expire_time,is_for_one_client,client_id,corp_id,can_use_times,used_times,is_sum_for_one_order,each_client_use_times) SELECT id,is_selected,name,create_time,usage,total_usage,is_active,type,value,expire_time,is_for_one_client,client_id,corp_id,can_use_times,used_times,is_sum_for_one_order,each_client_use_times FROM promocode");
    }

    public final void dropTable() {
        this.database.execSQL("DROP TABLE promocode");
    }

    public final void renameTable() {
        this.database.execSQL("ALTER TABLE promocode_new RENAME TO promocode");
    }
}
