/*
 * Holds a reusable update that sets is_active to 0 on every promocode row. It has no WHERE clause
 * and no parameters.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class PromoCodeDeactivateAllQuery extends SharedSQLiteStatement {
    public PromoCodeDeactivateAllQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE promocode SET is_active = 0";
    }
}
