/*
 * Room insertion adapter that turns one HttpLogEntity into one row of http_logs. createQuery()
 * supplies a 24-column INSERT, and bind() fills its placeholders from the entity each time Room
 * runs it; HttpLogDaoImpl.insert reaches it through insertAndReturnId inside its own transaction.
 * Null fields are bound as SQL NULL, booleans as 1 or 0, and numbers as longs.
 */
package app.log.dao;

import androidx.room.EntityInsertionAdapter;

import app.logging.model.HttpLogEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

/**
 * Binds one HttpLogEntity to the insert in createQuery(). Each field has its own 1-based placeholder, in the
 * order of the column list.
 */
public final class HttpLogInsertAdapter extends EntityInsertionAdapter {
  public HttpLogInsertAdapter(LoggerDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint conflict, such as an id that already exists, fail and throw
    // instead of replacing the row. nullif(?, 0) turns an id of 0 into NULL, so an entity with id
    // 0 is inserted without an explicit id while id 42 is inserted as 42.
    return "INSERT OR ABORT INTO `http_logs` (`id`,`requestDate`,`responseDate`,`tookMs`,`method`,`url`,`host`,`path`,`scheme`,`requestHeaders`,`requestContentType`,`requestPayloadSize`,`requestHeadersSize`,`requestBody`,`isRequestBodyEncoded`,`responsePayloadSize`,`responseContentType`,`responseHeaders`,`responseHeadersSize`,`responseCode`,`responseMessage`,`responseBody`,`isResponseBodyEncoded`,`error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    HttpLogEntity log = (HttpLogEntity) entity;
    // The id is bound as-is; the nullif in the SQL, not this code, decides what 0 means.
    statement.bindLong(1, log.id);
    // number and text are reused across fields. Each field gets its own null test because passing
    // a null Long to bindLong would fail on unboxing, so nulls go through bindNull.
    Long number = log.requestDate;
    if (number == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, number);
    }

    number = log.responseDate;
    if (number == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, number);
    }

    number = log.tookMs;
    if (number == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, number);
    }

    String text = log.method;
    if (text == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, text);
    }

    text = log.url;
    if (text == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, text);
    }

    text = log.host;
    if (text == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, text);
    }

    text = log.path;
    if (text == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, text);
    }

    text = log.scheme;
    if (text == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, text);
    }

    String requestHeaders = log.requestHeaders;
    if (requestHeaders == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, requestHeaders);
    }

    text = log.requestContentType;
    if (text == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, text);
    }

    number = log.requestPayloadSize;
    if (number == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, number);
    }

    number = log.requestHeadersSize;
    if (number == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, number);
    }

    text = log.requestBody;
    if (text == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, text);
    }

    // Boolean columns have no null case: true is stored as 1 and false as 0, matching the non-zero
    // test used when reading.
    statement.bindLong(15, (long) (log.isRequestBodyEncoded ? 1 : 0));
    number = log.responsePayloadSize;
    if (number == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, number);
    }

    text = log.responseContentType;
    if (text == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, text);
    }

    String responseHeaders = log.responseHeaders;
    if (responseHeaders == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, responseHeaders);
    }

    number = log.responseHeadersSize;
    if (number == null) {
      statement.bindNull(19);
    } else {
      statement.bindLong(19, number);
    }

    Integer responseCode = log.responseCode;
    if (responseCode == null) {
      statement.bindNull(20);
    } else {
      // The Integer response code is widened to long, since the statement binds integers only
      // through bindLong.
      statement.bindLong(20, responseCode.intValue());
    }

    text = log.responseMessage;
    if (text == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, text);
    }

    text = log.responseBody;
    if (text == null) {
      statement.bindNull(22);
    } else {
      statement.bindString(22, text);
    }

    statement.bindLong(23, (long) (log.isResponseBodyEncoded ? 1 : 0));
    // The entity field errorMessage fills the column named error, position 24, the last
    // placeholder.
    text = log.errorMessage;
    if (text == null) {
      statement.bindNull(24);
    } else {
      statement.bindString(24, text);
    }

  }
}
