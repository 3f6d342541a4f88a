package app.dao;

import app.entity.SavedContactEntity;
import t2.c_2;
import uz.mytaxi.core.database.MyTaxiDatabase;
import x2.SupportSQLiteStatement;

public final class ContactInsertAdapter extends c_2 {
    public ContactInsertAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // Unlike promocode and comments there is no nullif, so a 0 id is stored as 0. OR REPLACE
        // replaces any row that collides on a unique key.
        return "INSERT OR REPLACE INTO `saved_contact` (`id`,`sender_name`,`sender_phone_number`,`priority`) VALUES (?,?,?,?)";
    }

    @Override
    public void d(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        SavedContactEntity savedContactEntity = (SavedContactEntity) object;
        // id is a nullable Integer, so it is checked before intValue(), which would throw on null.
        if (savedContactEntity.id == null) {
            supportSQLiteStatement.Z(1);
        } else {
            supportSQLiteStatement.A(savedContactEntity.id.intValue(), 1);
        }
        if (savedContactEntity.senderName == null) {
            supportSQLiteStatement.Z(2);
        } else {
            supportSQLiteStatement.r(2, savedContactEntity.senderName);
        }
        if (savedContactEntity.senderPhoneNumber == null) {
            supportSQLiteStatement.Z(3);
        } else {
            supportSQLiteStatement.r(3, savedContactEntity.senderPhoneNumber);
        }
        if (savedContactEntity.priority == null) {
            supportSQLiteStatement.Z(4);
        } else {
            supportSQLiteStatement.A(savedContactEntity.priority.intValue(), 4);
        }
    }
}
