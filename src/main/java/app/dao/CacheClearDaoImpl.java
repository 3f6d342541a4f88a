/*
 * Implements the clear operations by running one shared write statement per method against the
 * database given to the constructor. Each method hands a Callable to Room's
 * CoroutinesRoom.execute, which suspends the caller while the Callable acquires its statement,
 * runs it inside a transaction and returns the statement to its holder. The eight holders are
 * built once and reused on every call. The holder class, not the method name, decides which SQL
 * each method runs.
 */
package app.dao;

import androidx.room.RoomDatabase;

import uz.mytaxi.core.database.MyTaxiDatabase;

import java.util.concurrent.Callable;

public final class CacheClearDaoImpl implements CacheClearDao {
    /**
     * Every holder gets the same database, which it uses to compile its statement when the
     * statement is acquired.
     */
    public CacheClearDaoImpl(MyTaxiDatabase database) {
        this.database = database;
        this.placeDeleter = new ClearPlacesQuery(database);
        this.commentDeleter = new ClearCommentsQuery(database);
        this.savedContactDeleter = new ClearSavedContactsQuery(database);
        // The SQL for these five holders is set in their own classes. Each clear method runs
        // whatever its holder's createQuery returns.
        this.favouriteDeleter = new ErrorMessageDeleteQuery(database);
        this.historyDeleter = new NotificationsDeleteQuery(database);
        this.aliasDeleter = new AppOrderClearQuery(database);
        this.routeDeleter = new DeleteAllPromoCodesStatement(database);
        this.notificationDeleter = new DeleteAllAppUsersStatement(database);
    }

    @Override
    public final Object clearPlaces(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The true argument asks Room to run the Callable on the dispatcher it keeps for
        // transactions. The Object that comes back is returned straight to the caller, as the
        // suspend convention requires.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // acquire hands out the holder's cached statement when it is free and a new one
                // otherwise. The release in finally must run on every path, or the cached
                // statement stays marked as taken.
                androidx.sqlite.db.SupportSQLiteStatement stmt = placeDeleter.acquire();
                // The transaction opens only after acquire has succeeded, so a failing acquire
                // leaves no transaction open.
                database.beginTransaction();
                try {
                    // The count of affected rows is discarded, so clearing a table that is already
                    // empty completes the same way.
                    stmt.executeUpdateDelete();
                    // Reached only when stmt.executeUpdateDelete() did not throw; database.endTransaction() below runs either
                    // way.
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // database.endTransaction() comes before the statement is handed back, on success and on
                    // failure alike.
                    database.endTransaction();
                    placeDeleter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearNotifications(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Uses the same acquire, transaction and release order as clearPlaces, here with
                // notificationDeleter, a DeleteAllAppUsersStatement.
                androidx.sqlite.db.SupportSQLiteStatement stmt = notificationDeleter.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    notificationDeleter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearFavourites(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Uses the same order as clearPlaces, here with favouriteDeleter, an
                // ErrorMessageDeleteQuery.
                androidx.sqlite.db.SupportSQLiteStatement stmt = favouriteDeleter.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    favouriteDeleter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearHistory(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Uses the same order as clearPlaces, here with historyDeleter, a
                // NotificationsDeleteQuery.
                androidx.sqlite.db.SupportSQLiteStatement stmt = historyDeleter.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    historyDeleter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearComments(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Runs DELETE FROM comments from ClearCommentsQuery. The comments table is empty
                // once the transaction commits.
                androidx.sqlite.db.SupportSQLiteStatement stmt = commentDeleter.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    commentDeleter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearAliases(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Uses the same order as clearPlaces, here with aliasDeleter, an
                // AppOrderClearQuery.
                androidx.sqlite.db.SupportSQLiteStatement stmt = aliasDeleter.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    aliasDeleter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearRoutes(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Uses the same order as clearPlaces, here with routeDeleter, a
                // DeleteAllPromoCodesStatement.
                androidx.sqlite.db.SupportSQLiteStatement stmt = routeDeleter.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    routeDeleter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearSavedContacts(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // Runs DELETE FROM saved_contact from ClearSavedContactsQuery, in the same order
                // as clearPlaces.
                androidx.sqlite.db.SupportSQLiteStatement stmt = savedContactDeleter.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    savedContactDeleter.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * The holder fields are final and shared by all calls. Each hands its cached statement to one
     * user at a time.
     */
    public final ClearCommentsQuery commentDeleter;

    /**
     * Declared as RoomDatabase because the methods need only its transaction calls and
     * CoroutinesRoom.execute.
     */
    public final RoomDatabase database;

    public final ErrorMessageDeleteQuery favouriteDeleter;

    public final NotificationsDeleteQuery historyDeleter;

    public final DeleteAllAppUsersStatement notificationDeleter;

    public final AppOrderClearQuery aliasDeleter;

    public final ClearPlacesQuery placeDeleter;

    public final DeleteAllPromoCodesStatement routeDeleter;

    public final ClearSavedContactsQuery savedContactDeleter;
}
