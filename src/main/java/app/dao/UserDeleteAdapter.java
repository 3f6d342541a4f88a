/*
 * Deletes an app_user row by the id of the UserEntity passed to bind(), ignoring its other fields.
 * An id that matches no row deletes nothing.
 */
package app.dao;

import app.entity.UserEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import uz.mytaxi.core.database.MyTaxiDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public UserDeleteAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `app_user` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        supportSQLiteStatement.bindLong(1, ((UserEntity) object).id);
    }
}
