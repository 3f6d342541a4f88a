/*
 * Builds the open helper for schema version 1, which creates both log tables and Room's identity
 * table, and hands out one lazily made DAO of each kind. onOpen stores the opened database and
 * starts invalidation tracking over http_logs and simple_logs. clearAllTables empties both tables
 * in one transaction and then reclaims the space.
 */
package uz.mytaxi.logger.internal.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.log.dao.HttpLogDao;
import app.log.dao.HttpLogDaoImpl;
import app.log.dao.SimpleLogDao;
import app.log.dao.SimpleLogDaoImpl;

/**
 * The implementation Room.databaseBuilder looks up for LoggerDatabase: creates the two log
 * tables with the columns that the DAOs' statements name, and hands out one DAO of each kind.
 */
public final class LoggerDatabase_Impl extends LoggerDatabase {
    /**
     * Volatile so the double-checked creation in the DAO getters gives other threads a fully built
     * DAO.
     */
    private volatile HttpLogDao httpLogDao;
    private volatile SimpleLogDao simpleLogDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; the two strings after the delegate are the identity hashes
        // Room checks against room_master_table when it opens the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // These columns must match what the DAOs read and write; the two encoded flags are
                // NOT NULL, so every insert must supply them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `http_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestDate` INTEGER, `responseDate` INTEGER, `tookMs` INTEGER, `method` TEXT, `url` TEXT, `host` TEXT, `path` TEXT, `scheme` TEXT, `requestHeaders` TEXT, `requestContentType` TEXT, `requestPayloadSize` INTEGER, `requestHeadersSize` INTEGER, `requestBody` TEXT, `isRequestBodyEncoded` INTEGER NOT NULL, `responsePayloadSize` INTEGER, `responseContentType` TEXT, `responseHeaders` TEXT, `responseHeadersSize` INTEGER, `responseCode` INTEGER, `responseMessage` TEXT, `responseBody` TEXT, `isResponseBodyEncoded` INTEGER NOT NULL, `error` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `simple_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER, `tag` TEXT, `message` TEXT, `data` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash has to equal the one given to RoomOpenHelper, or Room refuses
                // the existing file on open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'logger-db-1')");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `http_logs`");
                db.execSQL("DROP TABLE IF EXISTS `simple_logs`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened database for the base class and hooks the invalidation tracker
                // into it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "logger-db-1", "logger-db-1");
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(openHelper)
                        .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so only the two log tables are watched for
        // changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "http_logs", "simple_logs");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `http_logs`");
            db.execSQL("DELETE FROM `simple_logs`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Sits in finally so the checkpoint runs even when a delete fails; it flushes the
            // write-ahead log into the main file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside an open transaction, so it is skipped while the caller still
            // holds one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HttpLogDao httpLogDao() {
        // Double-checked locking: the first read skips the lock once the DAO exists, and the
        // second stops two threads from each creating one.
        if (httpLogDao == null) {
            synchronized (this) {
                if (httpLogDao == null) {
                    httpLogDao = new HttpLogDaoImpl(this);
                }
            }
        }
        return httpLogDao;
    }

    @Override
    public SimpleLogDao simpleLogDao() {
        if (simpleLogDao == null) {
            synchronized (this) {
                if (simpleLogDao == null) {
                    simpleLogDao = new SimpleLogDaoImpl(this);
                }
            }
        }
        return simpleLogDao;
    }
}
