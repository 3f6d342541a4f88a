/*
 * Binds a SavedContactEntity into an INSERT OR REPLACE on saved_contact for
 * ContactDaoImpl.saveContact. Positions 1–4 follow the column list in createQuery().
 */
package app.dao;

import app.entity.SavedContactEntity;
import androidx.room.EntityInsertionAdapter;
import uz.mytaxi.core.database.MyTaxiDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContactInsertAdapter extends EntityInsertionAdapter {
    public ContactInsertAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Unlike the comment insert, the id goes in unchanged with no nullif. A row with the same
        // id is replaced, and a null id is bound as NULL.
        return "INSERT OR REPLACE INTO `saved_contact` (`id`,`sender_name`,`sender_phone_number`,`priority`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        SavedContactEntity savedContactEntity = (SavedContactEntity) object;
        if (savedContactEntity.id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            // id and priority are Integer fields bound as long. Every nullable field binds NULL
            // when it is absent.
            supportSQLiteStatement.bindLong(1, savedContactEntity.id.intValue());
        }
        if (savedContactEntity.senderName == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, savedContactEntity.senderName);
        }
        if (savedContactEntity.senderPhoneNumber == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, savedContactEntity.senderPhoneNumber);
        }
        if (savedContactEntity.priority == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindLong(4, savedContactEntity.priority.intValue());
        }
    }
}
