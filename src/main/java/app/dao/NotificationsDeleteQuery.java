/*
 * Room shared statement that empties the notifications table: its DELETE has no WHERE clause and
 * binds no arguments.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class NotificationsDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public NotificationsDeleteQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM notifications";
    }
}
