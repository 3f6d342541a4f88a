/*
 * Writes PromoCodeEntity values into the promocode table as INSERT OR REPLACE, turning each field
 * into its SQLite binding. Strings and integers pass through unchanged, Boolean flags become 1 or
 * 0, and any null field becomes NULL. Callers use the inherited insert(), which prepares the
 * shared statement from createQuery() and calls bind() for each entity.
 */
package app.dao;

import app.entity.PromoCodeEntity;
import androidx.room.EntityInsertionAdapter;
import uz.mytaxi.core.database.MyTaxiDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a PromoCodeEntity into the promocode insert. Parameter positions 1–17 follow the column
 * list in createQuery(), so adding or moving a column means renumbering every bind below.
 */
public final class PromoCodeInsertAdapter extends EntityInsertionAdapter {
    public PromoCodeInsertAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // INSERT OR REPLACE overwrites the row that already holds a given id instead of failing.
        // nullif(?, 0) makes an id of 0 arrive as NULL, while an id of 42 arrives as 42 and
        // replaces row 42 if it exists.
        return "INSERT OR REPLACE INTO `promocode` (`id`,`is_selected`,`name`,`create_time`,`usage`,`total_usage`,`is_active`,`type`,`value`,`expire_time`,`is_for_one_client`,`client_id`,`corp_id`,`can_use_times`,`used_times`,`is_sum_for_one_order`,`each_client_use_times`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        PromoCodeEntity promoCodeEntity = (PromoCodeEntity) object;
        // id is bound without a null check. A value of 0 here goes through the nullif in createQuery().
        supportSQLiteStatement.bindLong(1, promoCodeEntity.id);
        // booleans are stored as 1/0, null stays null
        Boolean isSelected = promoCodeEntity.isSelected;
        Integer valueOf;
        if (isSelected == null) {
            valueOf = null;
        } else {
            valueOf = isSelected ? 1 : 0;
        }
        if (valueOf == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, valueOf.intValue());
        }
        if (promoCodeEntity.name == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, promoCodeEntity.name);
        }
        // createTime, and expireTime at 10, are bound as text exactly as the entity holds them.
        // Nothing here parses or checks their format.
        if (promoCodeEntity.createTime == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, promoCodeEntity.createTime);
        }
        // intValue() runs only after the null check, so a null usage or totalUsage binds NULL
        // instead of throwing.
        if (promoCodeEntity.usage == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, promoCodeEntity.usage.intValue());
        }
        if (promoCodeEntity.totalUsage == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, promoCodeEntity.totalUsage.intValue());
        }
        // PromoCodeDeactivateAllQuery and PromoCodeSetActiveQuery also write to is_active.
        Boolean isActive = promoCodeEntity.isActive;
        Integer valueOf2;
        if (isActive == null) {
            valueOf2 = null;
        } else {
            valueOf2 = isActive ? 1 : 0;
        }
        if (valueOf2 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, valueOf2.intValue());
        }
        if (promoCodeEntity.type == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, promoCodeEntity.type);
        }
        // value is numeric and bound as an integer, while type at position 8 is text.
        if (promoCodeEntity.value == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, promoCodeEntity.value.intValue());
        }
        if (promoCodeEntity.expireTime == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, promoCodeEntity.expireTime);
        }
        Boolean isForOneClient = promoCodeEntity.isForOneClient;
        Integer valueOf3;
        if (isForOneClient == null) {
            valueOf3 = null;
        } else {
            valueOf3 = isForOneClient ? 1 : 0;
        }
        if (valueOf3 == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindLong(11, valueOf3.intValue());
        }
        // clientId and corpId are Strings and are bound as text.
        if (promoCodeEntity.clientId == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, promoCodeEntity.clientId);
        }
        if (promoCodeEntity.corpId == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, promoCodeEntity.corpId);
        }
        // The counters at 14 and 15 are stored as given. A null counter binds NULL, not 0.
        if (promoCodeEntity.canUseTimes == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindLong(14, promoCodeEntity.canUseTimes.intValue());
        }
        if (promoCodeEntity.usedTimes == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindLong(15, promoCodeEntity.usedTimes.intValue());
        }
        // Position 16 holds the last flag. false binds 0, which is distinct from a null binding
        // NULL.
        Boolean isSumForOneOrder = promoCodeEntity.isSumForOneOrder;
        Integer valueOf4;
        if (isSumForOneOrder == null) {
            valueOf4 = null;
        } else {
            valueOf4 = isSumForOneOrder ? 1 : 0;
        }
        if (valueOf4 == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindLong(16, valueOf4.intValue());
        }
        // eachClientUseTimes is the last column, at position 17. The count of ? in createQuery() must match
        // the highest position bound.
        if (promoCodeEntity.eachClientUseTimes == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindLong(17, promoCodeEntity.eachClientUseTimes.intValue());
        }
    }
}
