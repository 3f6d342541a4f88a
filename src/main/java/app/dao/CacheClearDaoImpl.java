package app.dao;

import androidx.room.RoomDatabase;

import uz.mytaxi.core.database.MyTaxiDatabase;

import java.util.concurrent.Callable;

/**
 * The delete statements are built once in the constructor and reused by every call of the matching
 * clear method.
 */
public final class CacheClearDaoImpl implements CacheClearDao {
    public CacheClearDaoImpl(MyTaxiDatabase database) {
        this.database = database;
        this.placeDeleter = new ClearPlacesQuery(database);
        this.commentDeleter = new ClearCommentsQuery(database);
        this.savedContactDeleter = new ClearSavedContactsQuery(database);
        this.favouriteDeleter = new ErrorMessageDeleteQuery(database);
        this.historyDeleter = new NotificationsDeleteQuery(database);
        this.aliasDeleter = new AppOrderClearQuery(database);
        this.routeDeleter = new DeleteAllPromoCodesStatement(database);
        this.notificationDeleter = new DeleteAllAppUsersStatement(database);
    }

    @Override
    public final Object clearPlaces(ri.c_2<? super oi.d_2> continuation) {
        // The statement is taken before the wrapping calls and handed back in finally, so it is
        // returned even when running it throws.
        return androidx.room.a_2.c(database, new Callable() {
            @Override
            public final Object call() {
                x2.e stmt = placeDeleter.a();
                database.c();
                try {
                    stmt.t();
                    // Reached only when stmt.t() did not throw; database.j() below runs either
                    // way.
                    database.n();
                    return oi.d_2.a;
                } finally {
                    // database.j() comes before the statement is handed back, on success and on
                    // failure alike.
                    database.j();
                    placeDeleter.c(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearNotifications(ri.c_2<? super oi.d_2> continuation) {
        // Same take, run, finish and hand-back order as clearPlaces, on notificationDeleter.
        return androidx.room.a_2.c(database, new Callable() {
            @Override
            public final Object call() {
                x2.e stmt = notificationDeleter.a();
                database.c();
                try {
                    stmt.t();
                    database.n();
                    return oi.d_2.a;
                } finally {
                    database.j();
                    notificationDeleter.c(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearFavourites(ri.c_2<? super oi.d_2> continuation) {
        // Same order as clearPlaces, on favouriteDeleter.
        return androidx.room.a_2.c(database, new Callable() {
            @Override
            public final Object call() {
                x2.e stmt = favouriteDeleter.a();
                database.c();
                try {
                    stmt.t();
                    database.n();
                    return oi.d_2.a;
                } finally {
                    database.j();
                    favouriteDeleter.c(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearHistory(ri.c_2<? super oi.d_2> continuation) {
        // Same order as clearPlaces, on historyDeleter.
        return androidx.room.a_2.c(database, new Callable() {
            @Override
            public final Object call() {
                x2.e stmt = historyDeleter.a();
                database.c();
                try {
                    stmt.t();
                    database.n();
                    return oi.d_2.a;
                } finally {
                    database.j();
                    historyDeleter.c(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearComments(ri.c_2<? super oi.d_2> continuation) {
        // Same order as clearPlaces, on commentDeleter.
        return androidx.room.a_2.c(database, new Callable() {
            @Override
            public final Object call() {
                x2.e stmt = commentDeleter.a();
                database.c();
                try {
                    stmt.t();
                    database.n();
                    return oi.d_2.a;
                } finally {
                    database.j();
                    commentDeleter.c(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearAliases(ri.c_2<? super oi.d_2> continuation) {
        // Same order as clearPlaces, on aliasDeleter.
        return androidx.room.a_2.c(database, new Callable() {
            @Override
            public final Object call() {
                x2.e stmt = aliasDeleter.a();
                database.c();
                try {
                    stmt.t();
                    database.n();
                    return oi.d_2.a;
                } finally {
                    database.j();
                    aliasDeleter.c(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearRoutes(ri.c_2<? super oi.d_2> continuation) {
        // Same order as clearPlaces, on routeDeleter.
        return androidx.room.a_2.c(database, new Callable() {
            @Override
            public final Object call() {
                x2.e stmt = routeDeleter.a();
                database.c();
                try {
                    stmt.t();
                    database.n();
                    return oi.d_2.a;
                } finally {
                    database.j();
                    routeDeleter.c(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearSavedContacts(ri.c_2<? super oi.d_2> continuation) {
        // Same order as clearPlaces, on savedContactDeleter.
        return androidx.room.a_2.c(database, new Callable() {
            @Override
            public final Object call() {
                x2.e stmt = savedContactDeleter.a();
                database.c();
                try {
                    stmt.t();
                    database.n();
                    return oi.d_2.a;
                } finally {
                    database.j();
                    savedContactDeleter.c(stmt);
                }
            }
        }, continuation);
    }

    public final ClearCommentsQuery commentDeleter;

    public final RoomDatabase database;

    public final ErrorMessageDeleteQuery favouriteDeleter;

    public final NotificationsDeleteQuery historyDeleter;

    public final DeleteAllAppUsersStatement notificationDeleter;

    public final AppOrderClearQuery aliasDeleter;

    public final ClearPlacesQuery placeDeleter;

    public final DeleteAllPromoCodesStatement routeDeleter;

    public final ClearSavedContactsQuery savedContactDeleter;
}
