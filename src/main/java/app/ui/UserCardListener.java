/*
 * Callback receiving the user card that was picked.
 */
package app.ui;

import uz.mytaxi.core.model.UserCard;

public interface UserCardListener {
    void onCardSelected(UserCard card);
}
