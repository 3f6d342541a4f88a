/*
 * Holds the reusable delete of one promocode row. The caller binds the row id at position 1 before
 * executing.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class PromoCodeDeleteAdapter extends SharedSQLiteStatement {
    public PromoCodeDeleteAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM promocode WHERE id = ?";
    }
}
