package app.dao;

/**
 * Each method clears one kind of stored data on its own; the implementation runs a separate
 * statement per method.
 */
public interface CacheClearDao {
    Object clearAliases(ri.c_2<? super oi.d_2> continuation);

    Object clearComments(ri.c_2<? super oi.d_2> continuation);

    Object clearFavourites(ri.c_2<? super oi.d_2> continuation);

    Object clearHistory(ri.c_2<? super oi.d_2> continuation);

    Object clearNotifications(ri.c_2<? super oi.d_2> continuation);

    Object clearPlaces(ri.c_2<? super oi.d_2> continuation);

    Object clearRoutes(ri.c_2<? super oi.d_2> continuation);

    Object clearSavedContacts(ri.c_2<? super oi.d_2> continuation);
}
