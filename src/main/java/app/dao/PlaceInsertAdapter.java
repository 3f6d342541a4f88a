/*
 * Binds every field of an AddressEntity into an INSERT OR REPLACE on the place table, one
 * placeholder per column, in the order listed in createQuery. Nullable numbers and strings are
 * bound as SQL NULL when absent. The two Boolean fields go through an Integer, so true, false and
 * null become 1, 0 and NULL.
 */
package app.dao;

import app.entity.AddressEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class PlaceInsertAdapter extends androidx.room.EntityInsertionAdapter {
        public PlaceInsertAdapter(MyTaxiDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // Sixteen placeholders match the sixteen columns, and the bind positions below must
            // follow this column order. The id is inserted as given, with no nullif, so an id of 0
            // is stored as 0; a conflict with an existing row replaces that row.
            return "INSERT OR REPLACE INTO `place` (`id`,`latitude`,`longitude`,`street`,`region`,`details`,`name`,`last_used_time`,`is_favourite`,`used_count`,`home`,`porch`,`landmark`,`alias`,`comment`,`is_selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            AddressEntity entity = (AddressEntity) o;
            // The id and, at position 10, usedCount are bound with no null branch, so both always
            // receive a number.
            statement.bindLong(1, entity.id);
            if (entity.latitude == null) {
                statement.bindNull(2);
            } else {
                // Coordinates are bound as REAL values, and a missing coordinate becomes NULL
                // rather than 0.0.
                statement.bindDouble(2, entity.latitude);
            }
            if (entity.longitude == null) {
                statement.bindNull(3);
            } else {
                statement.bindDouble(3, entity.longitude);
            }
            if (entity.street == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.street);
            }
            if (entity.region == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.region);
            }
            if (entity.details == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.details);
            }
            if (entity.name == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, entity.name);
            }
            if (entity.lastUsedTime == null) {
                statement.bindNull(8);
            } else {
                // lastUsedTime is bound as text, so the column holds whatever string the entity
                // carries.
                statement.bindString(8, entity.lastUsedTime);
            }
            // Boolean to Integer: true gives 1, false gives 0, and null stays null and is bound as
            // NULL at position 9.
            Integer tmp;
            if (entity.isFavourite == null) {
                tmp = null;
            } else {
                tmp = entity.isFavourite ? 1 : 0;
            }
            if (tmp == null) {
                statement.bindNull(9);
            } else {
                statement.bindLong(9, tmp);
            }
            statement.bindLong(10, entity.usedCount);
            if (entity.home == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, entity.home);
            }
            if (entity.porch == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, entity.porch);
            }
            if (entity.landmark == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, entity.landmark);
            }
            if (entity.alias == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, entity.alias);
            }
            if (entity.comment == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, entity.comment);
            }
            // Same mapping for isSelected at position 16, the last placeholder.
            final Integer tmp_1;
            if (entity.isSelected == null) {
                tmp_1 = null;
            } else {
                tmp_1 = entity.isSelected ? 1 : 0;
            }
            if (tmp_1 == null) {
                statement.bindNull(16);
            } else {
                statement.bindLong(16, tmp_1);
            }
        }
    }
