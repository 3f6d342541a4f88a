package app.log.dao;

import t2.c_2;

import app.logging.model.HttpLogEntity;

import x2.e;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

/**
 * Binds one HttpLogEntity to the insert in b(). Each field has its own 1-based placeholder, in the
 * order of the column list.
 */
public final class HttpLogInsertAdapter extends c_2 {
  public HttpLogInsertAdapter(LoggerDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    // nullif(?, 0) turns an id of 0 into NULL, so a new entity does not insert the literal 0; with
    // an integer primary key, SQLite then picks the id. OR ABORT makes a constraint clash fail the
    // statement instead of replacing a row.
    return "INSERT OR ABORT INTO `http_logs` (`id`,`requestDate`,`responseDate`,`tookMs`,`method`,`url`,`host`,`path`,`scheme`,`requestHeaders`,`requestContentType`,`requestPayloadSize`,`requestHeadersSize`,`requestBody`,`isRequestBodyEncoded`,`responsePayloadSize`,`responseContentType`,`responseHeaders`,`responseHeadersSize`,`responseCode`,`responseMessage`,`responseBody`,`isResponseBodyEncoded`,`error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(e statement, Object entity) {
    HttpLogEntity log = (HttpLogEntity) entity;
    statement.A(log.id, 1);
    Long number = log.requestDate;
    if (number == null) {
      statement.Z(2);
    } else {
      statement.A(number, 2);
    }

    number = log.responseDate;
    if (number == null) {
      statement.Z(3);
    } else {
      statement.A(number, 3);
    }

    number = log.tookMs;
    if (number == null) {
      statement.Z(4);
    } else {
      statement.A(number, 4);
    }

    String text = log.method;
    if (text == null) {
      statement.Z(5);
    } else {
      statement.r(5, text);
    }

    text = log.url;
    if (text == null) {
      statement.Z(6);
    } else {
      statement.r(6, text);
    }

    text = log.host;
    if (text == null) {
      statement.Z(7);
    } else {
      statement.r(7, text);
    }

    text = log.path;
    if (text == null) {
      statement.Z(8);
    } else {
      statement.r(8, text);
    }

    text = log.scheme;
    if (text == null) {
      statement.Z(9);
    } else {
      statement.r(9, text);
    }

    String requestHeaders = log.requestHeaders;
    if (requestHeaders == null) {
      statement.Z(10);
    } else {
      statement.r(10, requestHeaders);
    }

    text = log.requestContentType;
    if (text == null) {
      statement.Z(11);
    } else {
      statement.r(11, text);
    }

    number = log.requestPayloadSize;
    if (number == null) {
      statement.Z(12);
    } else {
      statement.A(number, 12);
    }

    number = log.requestHeadersSize;
    if (number == null) {
      statement.Z(13);
    } else {
      statement.A(number, 13);
    }

    text = log.requestBody;
    if (text == null) {
      statement.Z(14);
    } else {
      statement.r(14, text);
    }

    // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
    statement.A((long) (log.isRequestBodyEncoded ? 1 : 0), 15);
    number = log.responsePayloadSize;
    if (number == null) {
      statement.Z(16);
    } else {
      statement.A(number, 16);
    }

    text = log.responseContentType;
    if (text == null) {
      statement.Z(17);
    } else {
      statement.r(17, text);
    }

    String responseHeaders = log.responseHeaders;
    if (responseHeaders == null) {
      statement.Z(18);
    } else {
      statement.r(18, responseHeaders);
    }

    number = log.responseHeadersSize;
    if (number == null) {
      statement.Z(19);
    } else {
      statement.A(number, 19);
    }

    Integer responseCode = log.responseCode;
    if (responseCode == null) {
      statement.Z(20);
    } else {
      statement.A(responseCode.intValue(), 20);
    }

    text = log.responseMessage;
    if (text == null) {
      statement.Z(21);
    } else {
      statement.r(21, text);
    }

    text = log.responseBody;
    if (text == null) {
      statement.Z(22);
    } else {
      statement.r(22, text);
    }

    statement.A((long) (log.isResponseBodyEncoded ? 1 : 0), 23);
    text = log.error;
    if (text == null) {
      statement.Z(24);
    } else {
      statement.r(24, text);
    }

  }
}
