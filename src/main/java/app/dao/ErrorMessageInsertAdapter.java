/*
 * Binds one ErrorMessageEntity into an INSERT OR REPLACE on error_message for
 * ErrorMessageDaoImpl.saveSession; each nullable text field is bound as SQL NULL when it is
 * absent.
 */
package app.dao;

import app.entity.ErrorMessageEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ErrorMessageInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public ErrorMessageInsertAdapter(MyTaxiDatabase database) {
      super(database);
    }

    @Override
    public final String createQuery() {
      // nullif(?, 0) stores NULL when the entity id is 0 and stores the id otherwise, e.g. id 0
      // inserts NULL and id 12 inserts 12; when the new row conflicts with an existing one,
      // REPLACE removes the old row before inserting.
      return "INSERT OR REPLACE INTO `error_message` (`id`,`type`,`en`,`ru`,`uz`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
      ErrorMessageEntity entity = (ErrorMessageEntity) o;
      // Positions 1 to 5 follow the column order in createQuery(); reorder both together.
      statement.bindLong(1, entity.id);
      if (entity.type == null) {
        statement.bindNull(2);
      } else {
        statement.bindString(2, entity.type);
      }
      if (entity.messageEnglish == null) {
        statement.bindNull(3);
      } else {
        statement.bindString(3, entity.messageEnglish);
      }
      if (entity.messageRussian == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, entity.messageRussian);
      }
      if (entity.messageUzbek == null) {
        statement.bindNull(5);
      } else {
        statement.bindString(5, entity.messageUzbek);
      }
    }
  }
