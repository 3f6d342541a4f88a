package app.dao;

import app.entity.PromoCodeEntity;
import t2.c_2;
import uz.mytaxi.core.database.MyTaxiDatabase;
import x2.SupportSQLiteStatement;

/**
 * Binds a PromoCodeEntity into the promocode insert. Parameter positions 1–17 follow the column
 * list in b(), so adding or moving a column means renumbering every bind below.
 */
public final class PromoCodeInsertAdapter extends c_2 {
    public PromoCodeInsertAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // OR REPLACE deletes any row that collides on a unique key, such as an existing id, and
        // writes this one in its place. nullif(?, 0) turns an id of 0 into NULL, so 0 is never
        // stored as an id.
        return "INSERT OR REPLACE INTO `promocode` (`id`,`is_selected`,`name`,`create_time`,`usage`,`total_usage`,`is_active`,`type`,`value`,`expire_time`,`is_for_one_client`,`client_id`,`corp_id`,`can_use_times`,`used_times`,`is_sum_for_one_order`,`each_client_use_times`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        PromoCodeEntity promoCodeEntity = (PromoCodeEntity) object;
        // id is bound without a null check. A value of 0 here goes through the nullif in b().
        supportSQLiteStatement.A(promoCodeEntity.id, 1);
        // booleans are stored as 1/0, null stays null
        Boolean isSelected = promoCodeEntity.isSelected;
        Integer valueOf;
        if (isSelected == null) {
            valueOf = null;
        } else {
            valueOf = isSelected ? 1 : 0;
        }
        if (valueOf == null) {
            supportSQLiteStatement.Z(2);
        } else {
            supportSQLiteStatement.A(valueOf.intValue(), 2);
        }
        if (promoCodeEntity.name == null) {
            supportSQLiteStatement.Z(3);
        } else {
            supportSQLiteStatement.r(3, promoCodeEntity.name);
        }
        if (promoCodeEntity.createTime == null) {
            supportSQLiteStatement.Z(4);
        } else {
            supportSQLiteStatement.r(4, promoCodeEntity.createTime);
        }
        // Integer fields are checked for null before intValue(), because unboxing a null would
        // throw.
        if (promoCodeEntity.usage == null) {
            supportSQLiteStatement.Z(5);
        } else {
            supportSQLiteStatement.A(promoCodeEntity.usage.intValue(), 5);
        }
        if (promoCodeEntity.totalUsage == null) {
            supportSQLiteStatement.Z(6);
        } else {
            supportSQLiteStatement.A(promoCodeEntity.totalUsage.intValue(), 6);
        }
        Boolean isActive = promoCodeEntity.isActive;
        Integer valueOf2;
        if (isActive == null) {
            valueOf2 = null;
        } else {
            valueOf2 = isActive ? 1 : 0;
        }
        if (valueOf2 == null) {
            supportSQLiteStatement.Z(7);
        } else {
            supportSQLiteStatement.A(valueOf2.intValue(), 7);
        }
        if (promoCodeEntity.type == null) {
            supportSQLiteStatement.Z(8);
        } else {
            supportSQLiteStatement.r(8, promoCodeEntity.type);
        }
        if (promoCodeEntity.value == null) {
            supportSQLiteStatement.Z(9);
        } else {
            supportSQLiteStatement.A(promoCodeEntity.value.intValue(), 9);
        }
        if (promoCodeEntity.expireTime == null) {
            supportSQLiteStatement.Z(10);
        } else {
            supportSQLiteStatement.r(10, promoCodeEntity.expireTime);
        }
        Boolean isForOneClient = promoCodeEntity.isForOneClient;
        Integer valueOf3;
        if (isForOneClient == null) {
            valueOf3 = null;
        } else {
            valueOf3 = isForOneClient ? 1 : 0;
        }
        if (valueOf3 == null) {
            supportSQLiteStatement.Z(11);
        } else {
            supportSQLiteStatement.A(valueOf3.intValue(), 11);
        }
        if (promoCodeEntity.clientId == null) {
            supportSQLiteStatement.Z(12);
        } else {
            supportSQLiteStatement.r(12, promoCodeEntity.clientId);
        }
        if (promoCodeEntity.corpId == null) {
            supportSQLiteStatement.Z(13);
        } else {
            supportSQLiteStatement.r(13, promoCodeEntity.corpId);
        }
        if (promoCodeEntity.canUseTimes == null) {
            supportSQLiteStatement.Z(14);
        } else {
            supportSQLiteStatement.A(promoCodeEntity.canUseTimes.intValue(), 14);
        }
        if (promoCodeEntity.usedTimes == null) {
            supportSQLiteStatement.Z(15);
        } else {
            supportSQLiteStatement.A(promoCodeEntity.usedTimes.intValue(), 15);
        }
        Boolean isSumForOneOrder = promoCodeEntity.isSumForOneOrder;
        Integer valueOf4;
        if (isSumForOneOrder == null) {
            valueOf4 = null;
        } else {
            valueOf4 = isSumForOneOrder ? 1 : 0;
        }
        if (valueOf4 == null) {
            supportSQLiteStatement.Z(16);
        } else {
            supportSQLiteStatement.A(valueOf4.intValue(), 16);
        }
        // eachClientUseTimes is the last column, at position 17. The count of ? in b() must match
        // the highest position bound.
        if (promoCodeEntity.eachClientUseTimes == null) {
            supportSQLiteStatement.Z(17);
        } else {
            supportSQLiteStatement.A(promoCodeEntity.eachClientUseTimes.intValue(), 17);
        }
    }
}
