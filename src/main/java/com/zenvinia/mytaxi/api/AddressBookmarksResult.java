/*
 * Response holding a list of saved address bookmarks; the list is null when the JSON has no
 * bookmarks key.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.model.AddressBookmark;

import java.util.List;

public class AddressBookmarksResult extends JsonResult {
    @Expose
    private List<AddressBookmark> bookmarks;

    public List<AddressBookmark> getBookmarks() {
        return bookmarks;
    }
}
