/*
 * Declares eight clear operations in the Kotlin suspend calling convention. Each takes the
 * caller's Continuation, which is resumed with Unit when the work ends, and returns an Object that
 * is either that result or a suspension marker.
 */
package app.dao;

public interface CacheClearDao {
    Object clearAliases(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object clearComments(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object clearFavourites(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object clearHistory(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object clearNotifications(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object clearPlaces(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object clearRoutes(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object clearSavedContacts(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
