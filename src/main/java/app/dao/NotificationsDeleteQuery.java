package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Removes every row from notifications; with no WHERE clause the table is emptied.
 */
public final class NotificationsDeleteQuery extends t2.n_2 {
    public NotificationsDeleteQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM notifications";
    }
}
