/*
 * Callback receiving the saved contact picked from the list.
 */
package app.ui;

import app.entity.SavedContactEntity;

public interface SavedContactListener {

    void onContactSelected(SavedContactEntity model);

}
