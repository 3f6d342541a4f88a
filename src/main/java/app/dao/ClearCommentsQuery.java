package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ClearCommentsQuery extends t2.n_2 {
    public ClearCommentsQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // No WHERE clause, so every comment row is deleted; an already empty table is not an
        // error.
        return "DELETE FROM comments";
    }
}
