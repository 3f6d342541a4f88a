/*
 * Checks TableMigration's four-step table rebuild against an in-memory SQLite database.
 * openDatabase opens a fresh, empty database before each test, and rebuild runs createTable,
 * copyData, dropTable and renameTable on it. The first test builds an old comments table with an
 * extra column. It checks that the rebuilt table keeps the row, drops the extra column, and leaves
 * no comments_new table behind. The second test shows that copyData on the place table throws a
 * constraint exception when a row has no used_count.
 */
package app.db.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TableMigrationTest {

    private SupportSQLiteDatabase db;

    @Before
    public void openDatabase() {
        // A null name makes the helper open an in-memory database, so each test starts with no
        // tables. The version-1 callback's empty onCreate and onUpgrade mean the helper creates
        // nothing by itself.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase database) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
                            }
                        })
                        .build());
        db = helper.getWritableDatabase();
    }

    /**
     * Runs the steps in the order the first test depends on: create, then copy, then drop, then
     * rename.
     */
    private static void rebuild(TableMigration migration) {
        migration.createTable();
        migration.copyData();
        migration.dropTable();
        migration.renameTable();
    }

    @Test
    public void theCommentsTableIsRebuiltWithItsRowsAndWithoutUnlistedColumns() {
        // The legacy column holds 'x' in the source row; the rebuilt table is expected to leave it
        // out while keeping the other values.
        db.execSQL("CREATE TABLE comments (id INTEGER, value TEXT, lastUsed INTEGER, used_count INTEGER, createdByUser INTEGER, legacy TEXT)");
        db.execSQL("INSERT INTO comments VALUES (1, 'at the gate', 100, 3, 1, 'x')");

        rebuild(new TableMigration(0, db));

        Cursor cursor = db.query("SELECT * FROM comments");
        try {
            // getColumnIndex returns -1 for a column the cursor lacks, so this proves legacy was
            // not carried over.
            assertEquals(-1, cursor.getColumnIndex("legacy"));
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("at the gate", cursor.getString(cursor.getColumnIndexOrThrow("value")));
            assertEquals(3, cursor.getInt(cursor.getColumnIndexOrThrow("used_count")));
        } finally {
            cursor.close();
        }
        // sqlite_master lists every table. moveToFirst returns false on an empty result, so the
        // assertion passes only when no comments_new table is left.
        Cursor tables = db.query("SELECT name FROM sqlite_master WHERE name = 'comments_new'");
        try {
            assertFalse(tables.moveToFirst());
        } finally {
            tables.close();
        }
    }

    @Test
    public void aPlaceRowWithoutAUseCountStopsTheCopy() {
        db.execSQL("CREATE TABLE place (id INTEGER, latitude REAL, longitude REAL, street TEXT, region TEXT, details TEXT, name TEXT, last_used_time TEXT, is_favourite INTEGER, used_count INTEGER, home TEXT, porch TEXT, landmark TEXT, alias TEXT, comment TEXT, is_selected INTEGER)");
        // Only id and name are given, so used_count and every other column are NULL in this row.
        db.execSQL("INSERT INTO place (id, name) VALUES (5, 'Home')");
        TableMigration migration = new TableMigration(1, db);
        migration.createTable();
        try {
            // copyData is expected to throw on the NULL used_count. Reaching fail means the NULL
            // was accepted. dropTable is never called, so the old table is untouched.
            migration.copyData();
            fail("a NULL used_count must not be copied into the NOT NULL column");
        } catch (SQLiteConstraintException expected) {
            // the old place table is left as it was
        }
    }
}
