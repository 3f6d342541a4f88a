package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Removes every row from error_message; with no WHERE clause the table is emptied.
 */
public final class ErrorMessageDeleteQuery extends t2.n_2 {
    public ErrorMessageDeleteQuery(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM error_message";
    }
}
