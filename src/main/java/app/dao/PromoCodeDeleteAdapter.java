package app.dao;

import t2.SharedSQLiteStatement;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class PromoCodeDeleteAdapter extends SharedSQLiteStatement {
    public PromoCodeDeleteAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // Removes only rows whose id equals parameter 1. An unknown id removes nothing.
        return "DELETE FROM promocode WHERE id = ?";
    }
}
