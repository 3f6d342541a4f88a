package app.log.dao;

import t2.n_2;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

public final class SimpleLogDeleteStatement extends n_2 {
  public SimpleLogDeleteStatement(LoggerDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    // The bound is inclusive, and rows with a NULL time never match.
    return "DELETE FROM simple_logs WHERE time <= ?";
  }
}
