/*
 * Supplies the shared statement that removes every error_message row;
 * ErrorMessageDaoImpl.clearSession acquires it and releases it.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ErrorMessageDeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
    public ErrorMessageDeleteAllAdapter(MyTaxiDatabase database) {
      super(database);
    }

    @Override
    public final String createQuery() {
      return "DELETE FROM error_message";
    }
  }
