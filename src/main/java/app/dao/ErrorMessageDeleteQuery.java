/*
 * Room shared statement that empties error_message: its DELETE has no WHERE clause and binds no
 * arguments.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ErrorMessageDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public ErrorMessageDeleteQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM error_message";
    }
}
