package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * SQL keywords ignore case, so this empties app_order exactly like AppOrderClearQuery.
 */
public final class AppOrderDeleteQuery extends t2.n_2 {
    public AppOrderDeleteQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROm app_order";
    }
}
