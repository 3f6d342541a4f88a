package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class PlaceDeleteAllAdapter extends t2.n_2 {
        public PlaceDeleteAllAdapter(MyTaxiDatabase database) {
            super(database);
        }

        @Override
        public final String b() {
            // No WHERE clause: every place row is removed, favourites included.
            return "DELETE FROM place";
        }
    }
