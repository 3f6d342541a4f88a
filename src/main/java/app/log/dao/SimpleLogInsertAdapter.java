/*
 * Room insertion adapter that binds one SimpleLogEntity to a five-column INSERT into simple_logs;
 * SimpleLogDaoImpl.insert runs it through insertAndReturnId.
 */
package app.log.dao;

import androidx.room.EntityInsertionAdapter;

import app.logging.model.SimpleLogEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

public final class SimpleLogInsertAdapter extends EntityInsertionAdapter {
  public SimpleLogInsertAdapter(LoggerDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) inserts id 0 as NULL and any other id as given; OR ABORT makes a duplicate id
    // throw rather than overwrite the row.
    return "INSERT OR ABORT INTO `simple_logs` (`id`,`time`,`tag`,`message`,`data`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    SimpleLogEntity log = (SimpleLogEntity) entity;
    statement.bindLong(1, log.id);
    // Positions run id, time, tag, message, data; each nullable field goes through bindNull when
    // null instead of being unboxed.
    Long time = log.time;
    if (time == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, time);
    }

    String text = log.tag;
    if (text == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, text);
    }

    text = log.message;
    if (text == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, text);
    }

    text = log.data;
    if (text == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, text);
    }

  }
}
