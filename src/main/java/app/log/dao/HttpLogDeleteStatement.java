package app.log.dao;

import t2.n_2;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

/**
 * The bound is inclusive, and rows whose requestDate is NULL never match.
 */
public final class HttpLogDeleteStatement extends n_2 {
  public HttpLogDeleteStatement(LoggerDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM http_logs WHERE requestDate <= ?";
  }
}
