/*
 * Supplies a reusable, parameterless statement that removes every row from the place table.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ClearPlacesQuery extends androidx.room.SharedSQLiteStatement {
    public ClearPlacesQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM place";
    }
}
