package app.dao;

import app.entity.AddressEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Deletes one place row matched only by id; every other field of the AddressEntity is ignored.
 */
public final class PlaceDeleteAdapter extends t2.c_2 {
        public PlaceDeleteAdapter(MyTaxiDatabase database) {
            super(database);
        }

        @Override
        public final String b() {
            return "DELETE FROM `place` WHERE `id` = ?";
        }

        @Override
        public final void d(x2.e statement, Object o) {
            statement.A(((AddressEntity) o).id, 1);
        }
    }
