package app.dao;

import app.entity.ErrorMessageEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Writes one ErrorMessageEntity into error_message; a row that clashes on a key replaces the
 * existing one.
 */
public final class ErrorMessageInsertAdapter extends t2.c_2 {
    public ErrorMessageInsertAdapter(MyTaxiDatabase database) {
      super(database);
    }

    @Override
    public final String b() {
      // nullif turns an id of 0 into NULL, so 0 never reaches the table as an id.
      return "INSERT OR REPLACE INTO `error_message` (`id`,`type`,`en`,`ru`,`uz`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void d(x2.e statement, Object o) {
      ErrorMessageEntity entity = (ErrorMessageEntity) o;
      // Positions 1 to 5 follow the column order in b(); reorder both together.
      statement.A(entity.id, 1);
      if (entity.type == null) {
        statement.Z(2);
      } else {
        statement.r(2, entity.type);
      }
      if (entity.messageEnglish == null) {
        statement.Z(3);
      } else {
        statement.r(3, entity.messageEnglish);
      }
      if (entity.messageRussian == null) {
        statement.Z(4);
      } else {
        statement.r(4, entity.messageRussian);
      }
      if (entity.messageUzbek == null) {
        statement.Z(5);
      } else {
        statement.r(5, entity.messageUzbek);
      }
    }
  }
