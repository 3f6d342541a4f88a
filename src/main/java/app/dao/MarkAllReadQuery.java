/*
 * Supplies a reusable statement that sets read to 1 on every notifications row, with no WHERE
 * clause and no parameters.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class MarkAllReadQuery extends androidx.room.SharedSQLiteStatement {
    public MarkAllReadQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE notifications SET read = 1";
    }
}
