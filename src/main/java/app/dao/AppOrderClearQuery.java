/*
 * Room shared statement whose DELETE has no WHERE clause, so it removes every row of app_order.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class AppOrderClearQuery extends androidx.room.SharedSQLiteStatement {
    public AppOrderClearQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM app_order";
    }
}
