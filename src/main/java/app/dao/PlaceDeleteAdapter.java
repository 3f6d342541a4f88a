/*
 * Deletes one place row chosen by the id of the AddressEntity passed in, bound into the single
 * placeholder.
 */
package app.dao;

import app.entity.AddressEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class PlaceDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
        public PlaceDeleteAdapter(MyTaxiDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM `place` WHERE `id` = ?";
        }

        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            // Only the id is bound, so the entity's other fields play no part in which row is
            // removed.
            statement.bindLong(1, ((AddressEntity) o).id);
        }
    }
