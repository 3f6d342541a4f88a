package app.log.dao;

import t2.c_2;

import app.logging.model.SimpleLogEntity;

import x2.e;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

public final class SimpleLogInsertAdapter extends c_2 {
  public SimpleLogInsertAdapter(LoggerDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    // nullif(?, 0) turns an id of 0 into NULL, so a new entity does not insert the literal 0. OR
    // ABORT fails the statement on a constraint clash.
    return "INSERT OR ABORT INTO `simple_logs` (`id`,`time`,`tag`,`message`,`data`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final void d(e statement, Object entity) {
    SimpleLogEntity log = (SimpleLogEntity) entity;
    statement.A(log.id, 1);
    Long time = log.time;
    if (time == null) {
      statement.Z(2);
    } else {
      statement.A(time, 2);
    }

    String text = log.tag;
    if (text == null) {
      statement.Z(3);
    } else {
      statement.r(3, text);
    }

    text = log.message;
    if (text == null) {
      statement.Z(4);
    } else {
      statement.r(4, text);
    }

    text = log.data;
    if (text == null) {
      statement.Z(5);
    } else {
      statement.r(5, text);
    }

  }
}
