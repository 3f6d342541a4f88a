package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Removes every row from app_order; there is no WHERE clause, so nothing is kept.
 */
public final class AppOrderClearQuery extends t2.n_2 {
    public AppOrderClearQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM app_order";
    }
}
