package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ClearSavedContactsQuery extends t2.n_2 {
    public ClearSavedContactsQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // No WHERE clause, so every saved_contact row is deleted; an already empty table is not an
        // error.
        return "DELETE FROM saved_contact";
    }
}
