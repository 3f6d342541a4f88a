package repository3;

import kotlin.Result;

import app.coroutines.ContinuationCallback;

import dto.BookmarksDto;

import kotlin.Unit;

import uz.mytaxi.core.model.Place;

public interface PlaceRepository {
   Object clearHistory(ContinuationCallback<? super Unit> continuation);

   /**
    * Only this call delivers a Result; the other two signal completion with Unit.
    */
   Object getBookmarks(String key, ContinuationCallback<? super Result<BookmarksDto>> continuation);

   Object savePlace(Place place, ContinuationCallback<? super Unit> continuation);
}
