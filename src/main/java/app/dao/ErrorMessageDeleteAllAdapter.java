package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ErrorMessageDeleteAllAdapter extends t2.n_2 {
    public ErrorMessageDeleteAllAdapter(MyTaxiDatabase database) {
      super(database);
    }

    @Override
    public final String b() {
      // No WHERE clause: every error_message row is removed.
      return "DELETE FROM error_message";
    }
  }
