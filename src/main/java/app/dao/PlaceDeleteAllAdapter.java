/*
 * Supplies the shared statement that removes every row from the place table, reused through
 * acquire and release.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class PlaceDeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
        public PlaceDeleteAllAdapter(MyTaxiDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM place";
        }
    }
