/*
 * Kotlin suspend functions for places, seen from Java. Each one takes a Continuation and may
 * return the suspended marker. getBookmarks returns its outcome inside a Result.
 */
package repository3;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import dto.BookmarksDto;

import kotlin.Unit;

import uz.mytaxi.core.model.Place;

public interface PlaceRepository {
   Object clearHistory(Continuation<? super Unit> continuation);

   Object getBookmarks(String key, Continuation<? super Result<BookmarksDto>> continuation);

   Object savePlace(Place place, Continuation<? super Unit> continuation);
}
