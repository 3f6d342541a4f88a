/*
 * Runs AddressDao's suspend calls through Room's CoroutinesRoom.execute, which resumes each
 * continuation with the callable's result. Reads acquire a pooled RoomSQLiteQuery and bind its
 * arguments before handing it over. Writes run on Room's transaction executor and wrap one adapter
 * call in an explicit transaction. The adapters are built once in the constructor against the same
 * database and reused by every write.
 */
package app.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.AddressEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * AddressDao over the place table: writes go through the place adapters inside a transaction,
 * reads through PlaceListQuery and PlaceFirstQuery.
 */
public final class ErrorMessageDao_Impl implements AddressDao {
    public final RoomDatabase database;
    public final PlaceInsertAdapter insertAdapter;
    public final PlaceDeleteAdapter deleteAdapter;
    public final PlaceDeleteAllAdapter deleteAllAdapter;

    public ErrorMessageDao_Impl(MyTaxiDatabase database) {
        this.database = database;
        this.insertAdapter = new PlaceInsertAdapter(database);
        this.deleteAdapter = new PlaceDeleteAdapter(database);
        this.deleteAllAdapter = new PlaceDeleteAllAdapter(database);
    }

    @Override
    public Object getAll(Continuation<? super List<AddressEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM place", 0);
        // The false flag makes this a plain read without a transaction; the new CancellationSignal
        // lets coroutine cancellation abort the running query.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new PlaceListQuery(this, query), continuation);
    }

    @Override
    public Object getByAliasAndName(String alias, String name, Continuation<? super AddressEntity> continuation) {
        // Two placeholders are bound by 1-based index, with alias at 1 and name at 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM place WHERE alias = ? AND name = ? LIMIT 1", 2);
        // A null argument binds SQL NULL, and alias = NULL is never true in SQLite, so a null
        // alias or name matches no row.
        if (alias == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, alias);
        }
        if (name == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, name);
        }
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new PlaceFirstQuery(this, query), continuation);
    }

    @Override
    public Object insert(final AddressEntity entity, Continuation<? super Unit> continuation) {
        // The true flag routes the write to Room's transaction executor; the transaction itself is
        // opened inside the callable.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    // This marks the commit; if insert throws, the line is skipped and
                    // endTransaction rolls the insert back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final AddressEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // This has the same commit-or-roll-back shape as insert.
                    deleteAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired before the transaction and released in finally
                // after endTransaction, so it is returned even when the delete throws.
                SupportSQLiteStatement statement = deleteAllAdapter.acquire();
                database.beginTransaction();
                try {
                    // The count of removed rows is discarded, so an empty table is not an error.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
