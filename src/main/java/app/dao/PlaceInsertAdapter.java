package app.dao;

import app.entity.AddressEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Writes one AddressEntity into place; a row that clashes on a key is replaced, so saving an
 * edited place overwrites the old row.
 */
public final class PlaceInsertAdapter extends t2.c_2 {
        public PlaceInsertAdapter(MyTaxiDatabase database) {
            super(database);
        }

        @Override
        public final String b() {
            // Unlike error_message, id is written as given, so an id of 0 is stored as 0.
            // Positions 1 to 16 below follow this column order.
            return "INSERT OR REPLACE INTO `place` (`id`,`latitude`,`longitude`,`street`,`region`,`details`,`name`,`last_used_time`,`is_favourite`,`used_count`,`home`,`porch`,`landmark`,`alias`,`comment`,`is_selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void d(x2.e statement, Object o) {
            AddressEntity entity = (AddressEntity) o;
            // id and usedCount have no null branch; every other field does.
            statement.A(entity.id, 1);
            if (entity.latitude == null) {
                statement.Z(2);
            } else {
                statement.W(entity.latitude, 2);
            }
            if (entity.longitude == null) {
                statement.Z(3);
            } else {
                statement.W(entity.longitude, 3);
            }
            if (entity.street == null) {
                statement.Z(4);
            } else {
                statement.r(4, entity.street);
            }
            if (entity.region == null) {
                statement.Z(5);
            } else {
                statement.r(5, entity.region);
            }
            if (entity.details == null) {
                statement.Z(6);
            } else {
                statement.r(6, entity.details);
            }
            if (entity.name == null) {
                statement.Z(7);
            } else {
                statement.r(7, entity.name);
            }
            if (entity.lastUsedTime == null) {
                statement.Z(8);
            } else {
                statement.r(8, entity.lastUsedTime);
            }
            Integer tmp;
            if (entity.isFavourite == null) {
                tmp = null;
            } else {
                // true is written as 1 and false as 0, while a null flag takes the null branch, so
                // all three states are kept.
                tmp = entity.isFavourite ? 1 : 0;
            }
            if (tmp == null) {
                statement.Z(9);
            } else {
                statement.A(tmp, 9);
            }
            statement.A(entity.usedCount, 10);
            if (entity.home == null) {
                statement.Z(11);
            } else {
                statement.r(11, entity.home);
            }
            if (entity.porch == null) {
                statement.Z(12);
            } else {
                statement.r(12, entity.porch);
            }
            if (entity.landmark == null) {
                statement.Z(13);
            } else {
                statement.r(13, entity.landmark);
            }
            if (entity.alias == null) {
                statement.Z(14);
            } else {
                statement.r(14, entity.alias);
            }
            if (entity.comment == null) {
                statement.Z(15);
            } else {
                statement.r(15, entity.comment);
            }
            // Same mapping as isFavourite: true to 1, false to 0, null kept apart.
            final Integer tmp_1;
            if (entity.isSelected == null) {
                tmp_1 = null;
            } else {
                tmp_1 = entity.isSelected ? 1 : 0;
            }
            if (tmp_1 == null) {
                statement.Z(16);
            } else {
                statement.A(tmp_1, 16);
            }
        }
    }
