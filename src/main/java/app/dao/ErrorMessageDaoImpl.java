/*
 * Keeps localized error-message rows in the error_message table through Room. saveSession inserts
 * or replaces one entity, clearSession empties the table, and getSession reads back the first row
 * whose type matches. Each call is wrapped in CoroutinesRoom.execute, so the work runs off the
 * caller's thread and the result reaches the caller through the given continuation. Both writes
 * follow one sequence: begin a transaction, run an adapter built in the constructor over the same
 * database, mark success, then end the transaction in finally. The read builds a pooled
 * one-argument query and maps at most one cursor row to an ErrorMessageEntity, or to null.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.ErrorMessageEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class ErrorMessageDaoImpl implements UserSessionSource {
        /**
         * Database that every adapter and query in this class runs against; the constructor passes
         * the same instance to both adapters.
         */
        public final RoomDatabase database;

        /**
         * Adapter whose INSERT OR REPLACE statement saveSession runs; it binds the entity's five
         * columns.
         */
        public final ErrorMessageInsertAdapter insertAdapter;

        /**
         * Shared DELETE statement for clearSession; each call acquires it and hands it back, so it
         * is reused rather than created again.
         */
        public final ErrorMessageDeleteAllAdapter deleteAdapter;

        public ErrorMessageDaoImpl(MyTaxiDatabase database) {
            this.database = database;
            this.insertAdapter = new ErrorMessageInsertAdapter(database);
            this.deleteAdapter = new ErrorMessageDeleteAllAdapter(database);
        }

        /**
         * Inserts or replaces one row. endTransaction() sits in finally so it runs even when the
         * insert throws, and setTransactionSuccessful() is reached only after a successful insert.
         */
        @Override
        public Object saveSession(ErrorMessageEntity entity,
                kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
            // The true flag asks Room to run the callable in its transaction context; the Unit it
            // returns completes the continuation.
            return androidx.room.CoroutinesRoom.execute(database, true, (Callable<kotlin.Unit>) () -> {
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                  database.endTransaction();
                }
            }, completion);
        }

        /**
         * Empties the table. The statement from acquire() goes back through release() in finally,
         * after endTransaction(),
         * on every path.
         */
        @Override
        public Object clearSession(kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
            return androidx.room.CoroutinesRoom.execute(database, true, (Callable<kotlin.Unit>) () -> {
                // Acquired before the transaction begins, so the finally block below can always
                // hand it back, and only after endTransaction.
                var _stmt = deleteAdapter.acquire();
                database.beginTransaction();
                try {
                    // Removes every row; the affected-row count it returns is dropped here, while
                    // NotificationDaoImpl.deleteAll passes its count on to the caller.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(_stmt);
                }
            }, completion);
        }

        @Override
        public Object getSession(String type,
                kotlin.coroutines.Continuation<? super ErrorMessageEntity> completion) {
            // LIMIT 1 together with moveToFirst returns at most one entity even when several rows
            // share a type; with no ORDER BY, which of them comes back is unspecified.
            final var _sql = "SELECT * FROM error_message WHERE type =? LIMIT 1";
            final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
            // A null type binds SQL NULL, and "type = NULL" is never true in SQL, so
            // getSession(null) matches no row and resolves to null.
            if (type == null) {
                _statement.bindNull(1);
            } else {
                _statement.bindString(1, type);
            }
            // Handed to Room so that cancelling the awaiting coroutine can also cancel the running
            // query.
            final CancellationSignal _cancellationSignal = new CancellationSignal();
            // The false flag runs this as a plain read, outside any transaction.
            return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<ErrorMessageEntity>) () -> {
                final var _cursor = database.query(_statement);
                try {
                    // Column positions are looked up by name once per query; a renamed or missing
                    // column makes getColumnIndexOrThrow throw instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMessageEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
                    final int _cursorIndexOfMessageRussian = CursorUtil.getColumnIndexOrThrow(_cursor, "ru");
                    final int _cursorIndexOfMessageUzbek = CursorUtil.getColumnIndexOrThrow(_cursor, "uz");
                    final ErrorMessageEntity _result;
                    // When no row matches, the cursor is empty, moveToFirst returns false and the
                    // result is null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpType;
                        // Each text column is checked with isNull first, so a stored NULL becomes
                        // a Java null in the entity.
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpMessageEnglish;
                        if (_cursor.isNull(_cursorIndexOfMessageEnglish)) {
                            _tmpMessageEnglish = null;
                        } else {
                            _tmpMessageEnglish = _cursor.getString(_cursorIndexOfMessageEnglish);
                        }
                        final String _tmpMessageRussian;
                        if (_cursor.isNull(_cursorIndexOfMessageRussian)) {
                            _tmpMessageRussian = null;
                        } else {
                            _tmpMessageRussian = _cursor.getString(_cursorIndexOfMessageRussian);
                        }
                        final String _tmpMessageUzbek;
                        if (_cursor.isNull(_cursorIndexOfMessageUzbek)) {
                            _tmpMessageUzbek = null;
                        } else {
                            _tmpMessageUzbek = _cursor.getString(_cursorIndexOfMessageUzbek);
                        }
                        _result = new ErrorMessageEntity(_tmpId,_tmpType,_tmpMessageEnglish,_tmpMessageRussian,_tmpMessageUzbek);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled query is released, so the query goes
                    // back only after nothing reads from it; both steps run after a found row, a
                    // null result, or an exception during mapping.
                    _cursor.close();
                    _statement.release();
                }
            }, completion);
        }
    }
