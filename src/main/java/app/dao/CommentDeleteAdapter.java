/*
 * Supplies the delete-by-id statement for comments. CommentDaoImpl acquires it, binds the id at
 * position 1 and then releases it.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class CommentDeleteAdapter extends SharedSQLiteStatement {
    public CommentDeleteAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM comments WHERE id=?";
    }
}
