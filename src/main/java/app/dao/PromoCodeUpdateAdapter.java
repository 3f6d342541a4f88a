package app.dao;

import app.entity.PromoCodeEntity;
import t2.c_2;
import uz.mytaxi.core.database.MyTaxiDatabase;
import x2.SupportSQLiteStatement;

/**
 * Binds a PromoCodeEntity into the promocode update. Positions 1–17 are the SET list in order, and
 * 18 is the WHERE id.
 */
public final class PromoCodeUpdateAdapter extends c_2 {
    public PromoCodeUpdateAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // Unlike the insert there is no nullif, so an id of 0 matches only a row whose id is 0. OR
        // ABORT makes a constraint violation fail the statement and undo its changes. An id with
        // no row changes nothing and does not fail.
        return "UPDATE OR ABORT `promocode` SET `id` = ?,`is_selected` = ?,`name` = ?,`create_time` = ?,`usage` = ?,`total_usage` = ?,`is_active` = ?,`type` = ?,`value` = ?,`expire_time` = ?,`is_for_one_client` = ?,`client_id` = ?,`corp_id` = ?,`can_use_times` = ?,`used_times` = ?,`is_sum_for_one_order` = ?,`each_client_use_times` = ? WHERE `id` = ?";
    }

    @Override
    public void d(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        PromoCodeEntity promoCodeEntity = (PromoCodeEntity) object;
        // The same id fills both SET id and the WHERE clause at position 18, so the key is
        // rewritten with its own value and never moves.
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
        if (promoCodeEntity.eachClientUseTimes == null) {
            supportSQLiteStatement.Z(17);
        } else {
            // eachClientUseTimes fills position 17. The WHERE id must stay last, at 18.
            supportSQLiteStatement.A(promoCodeEntity.eachClientUseTimes.intValue(), 17);
        }
        // id for the WHERE clause
        supportSQLiteStatement.A(promoCodeEntity.id, 18);
    }
}
