/*
 * Writes a UserEntity into app_user as INSERT OR REPLACE, binding eleven fields to the positions
 * of the column list in createQuery(). Strings pass through, reviews binds as an integer, the
 * email flag becomes 1 or 0, and any null field becomes NULL. The inherited insert() prepares the
 * shared statement and calls bind() for each entity.
 */
package app.dao;

import app.entity.UserEntity;
import androidx.room.EntityInsertionAdapter;
import uz.mytaxi.core.database.MyTaxiDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInsertAdapter extends EntityInsertionAdapter {
    public UserInsertAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Saving a user whose id already exists replaces that row. The id is bound as given,
        // without the nullif used for comments and promo codes.
        return "INSERT OR REPLACE INTO `app_user` (`id`,`name`,`last_name`,`phone`,`email`,`status`,`reviews`,`gender`,`date_of_birth`,`photo_url`,`email_confirmed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        UserEntity userEntity = (UserEntity) object;
        // The same id binding keys UserDeleteAdapter, so a delete targets the row this insert
        // wrote.
        supportSQLiteStatement.bindLong(1, userEntity.id);
        if (userEntity.name == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, userEntity.name);
        }
        if (userEntity.lastName == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, userEntity.lastName);
        }
        if (userEntity.phone == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, userEntity.phone);
        }
        if (userEntity.email == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, userEntity.email);
        }
        if (userEntity.status == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, userEntity.status);
        }
        if (userEntity.reviews == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, userEntity.reviews.intValue());
        }
        if (userEntity.gender == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, userEntity.gender);
        }
        // born fills date_of_birth and photo fills photo_url. Their names differ from the columns,
        // so positions 9 and 10 are what tie them together.
        if (userEntity.born == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, userEntity.born);
        }
        if (userEntity.photo == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, userEntity.photo);
        }
        // The email flag goes at position 11: true binds 1, false binds 0 and null binds NULL.
        Boolean isEmailConfirmed = userEntity.isEmailConfirmed;
        Integer valueOf;
        if (isEmailConfirmed == null) {
            valueOf = null;
        } else {
            valueOf = isEmailConfirmed ? 1 : 0;
        }
        if (valueOf == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindLong(11, valueOf.intValue());
        }
    }
}
