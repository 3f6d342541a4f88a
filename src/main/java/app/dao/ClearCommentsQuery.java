/*
 * Supplies a reusable statement that removes every row of the comments table, with no parameters
 * to bind.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ClearCommentsQuery extends androidx.room.SharedSQLiteStatement {
    public ClearCommentsQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM comments";
    }
}
