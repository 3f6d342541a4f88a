/*
 * Supplies a reusable, parameterless statement that removes every row from the saved_contact table
 * on each execution.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ClearSavedContactsQuery extends androidx.room.SharedSQLiteStatement {
    public ClearSavedContactsQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM saved_contact";
    }
}
