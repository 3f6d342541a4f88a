/*
 * Room update adapter that rewrites an existing http_logs row from one HttpLogEntity, matched by
 * id. HttpLogDaoImpl.update calls handle(), which binds the entity through bind() and runs the
 * statement inside the DAO's transaction, and the row count it returns becomes the update result.
 * A null field sets its column to NULL, so every column is overwritten, not only the ones that
 * changed.
 */
package app.log.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.logging.model.HttpLogEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

/**
 * Binds one HttpLogEntity to the update in createQuery(). Positions 1 to 24 fill the SET list in column
 * order, and 25 fills the WHERE clause.
 */
public final class HttpLogUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public HttpLogUpdateAdapter(LoggerDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE means that if the new values break a uniqueness constraint held by another row,
    // that other row is deleted and this update goes through. id is both set and matched with the
    // same value, so the key itself never changes, and when no row has that id the count is 0.
    return "UPDATE OR REPLACE `http_logs` SET `id` = ?,`requestDate` = ?,`responseDate` = ?,`tookMs` = ?,`method` = ?,`url` = ?,`host` = ?,`path` = ?,`scheme` = ?,`requestHeaders` = ?,`requestContentType` = ?,`requestPayloadSize` = ?,`requestHeadersSize` = ?,`requestBody` = ?,`isRequestBodyEncoded` = ?,`responsePayloadSize` = ?,`responseContentType` = ?,`responseHeaders` = ?,`responseHeadersSize` = ?,`responseCode` = ?,`responseMessage` = ?,`responseBody` = ?,`isResponseBodyEncoded` = ?,`error` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    HttpLogEntity log = (HttpLogEntity) entity;
    // Unlike the insert there is no nullif here, so an id of 0 is written and matched as 0.
    statement.bindLong(1, log.id);
    // Each nullable field is tested before binding; a null Long or String goes through bindNull,
    // since bindLong would fail unboxing null.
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

    String headers = log.requestHeaders;
    if (headers == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, headers);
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

    // Booleans become 1 or 0 with no null path.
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

    headers = log.responseHeaders;
    if (headers == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, headers);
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
    // errorMessage maps to the error column, the last SET position before the WHERE id.
    text = log.errorMessage;
    if (text == null) {
      statement.bindNull(24);
    } else {
      statement.bindString(24, text);
    }

    // Binds the WHERE `id` = ? parameter
    statement.bindLong(25, log.id);
  }
}
