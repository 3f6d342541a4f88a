/*
 * Room shared statement that removes every row of app_order, since its DELETE has no WHERE clause.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class AppOrderDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public AppOrderDeleteQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROm app_order";
    }
}
