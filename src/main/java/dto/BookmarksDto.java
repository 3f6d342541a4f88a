/*
 * Gson model for a response that holds a "bookmarks" array of PlaceDto. The list is null if that
 * key is missing.
 */
package dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BookmarksDto {
   @SerializedName("bookmarks")
   private List<PlaceDto> bookmarks;

   public final List<PlaceDto> getBookmarks() {
      return this.bookmarks;
   }
}
