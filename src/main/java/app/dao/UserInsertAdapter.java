package app.dao;

import app.entity.UserEntity;
import t2.c_2;
import uz.mytaxi.core.database.MyTaxiDatabase;
import x2.SupportSQLiteStatement;

public final class UserInsertAdapter extends c_2 {
    public UserInsertAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // There is no nullif here, so an id of 0 is stored as 0. OR REPLACE swaps out the whole
        // row colliding on a unique key such as id, so null fields overwrite stored values with
        // NULL.
        return "INSERT OR REPLACE INTO `app_user` (`id`,`name`,`last_name`,`phone`,`email`,`status`,`reviews`,`gender`,`date_of_birth`,`photo_url`,`email_confirmed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        UserEntity userEntity = (UserEntity) object;
        // Positions 1–11 follow the column list. born goes to date_of_birth and photo goes to
        // photo_url, even though the names differ.
        supportSQLiteStatement.A(userEntity.id, 1);
        if (userEntity.name == null) {
            supportSQLiteStatement.Z(2);
        } else {
            supportSQLiteStatement.r(2, userEntity.name);
        }
        if (userEntity.lastName == null) {
            supportSQLiteStatement.Z(3);
        } else {
            supportSQLiteStatement.r(3, userEntity.lastName);
        }
        if (userEntity.phone == null) {
            supportSQLiteStatement.Z(4);
        } else {
            supportSQLiteStatement.r(4, userEntity.phone);
        }
        if (userEntity.email == null) {
            supportSQLiteStatement.Z(5);
        } else {
            supportSQLiteStatement.r(5, userEntity.email);
        }
        if (userEntity.status == null) {
            supportSQLiteStatement.Z(6);
        } else {
            supportSQLiteStatement.r(6, userEntity.status);
        }
        if (userEntity.reviews == null) {
            supportSQLiteStatement.Z(7);
        } else {
            supportSQLiteStatement.A(userEntity.reviews.intValue(), 7);
        }
        if (userEntity.gender == null) {
            supportSQLiteStatement.Z(8);
        } else {
            supportSQLiteStatement.r(8, userEntity.gender);
        }
        if (userEntity.born == null) {
            supportSQLiteStatement.Z(9);
        } else {
            supportSQLiteStatement.r(9, userEntity.born);
        }
        if (userEntity.photo == null) {
            supportSQLiteStatement.Z(10);
        } else {
            supportSQLiteStatement.r(10, userEntity.photo);
        }
        Boolean isEmailConfirmed = userEntity.isEmailConfirmed;
        Integer valueOf;
        if (isEmailConfirmed == null) {
            valueOf = null;
        } else {
            // email_confirmed gets 1 for true and 0 for false, and null stays null.
            valueOf = isEmailConfirmed ? 1 : 0;
        }
        if (valueOf == null) {
            supportSQLiteStatement.Z(11);
        } else {
            supportSQLiteStatement.A(valueOf.intValue(), 11);
        }
    }
}
