package app.dao;

import androidx.room.SharedSQLiteStatement;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class PromoCodeSetActiveQuery extends SharedSQLiteStatement {
    public PromoCodeSetActiveQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Parameter 1 is the new is_active value and parameter 2 is the id. Swapping them changes
        // the wrong row.
        return "UPDATE promocode SET is_active = ? WHERE id = ?";
    }
}
