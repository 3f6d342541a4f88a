package app.dao;

import app.entity.UserEntity;
import t2.c_2;
import uz.mytaxi.core.database.MyTaxiDatabase;
import x2.SupportSQLiteStatement;

public final class UserDeleteAdapter extends c_2 {
    public UserDeleteAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM `app_user` WHERE `id` = ?";
    }

    @Override
    public void d(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        // Only id is bound. Every other field of the UserEntity is ignored when deleting.
        supportSQLiteStatement.A(((UserEntity) object).id, 1);
    }
}
