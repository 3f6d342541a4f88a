package app.dao;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.ErrorMessageEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Reads and writes error_message rows behind the UserSessionSource method names.
 */
public final class ErrorMessageDaoImpl implements UserSessionSource {
        public final RoomDatabase database;

        public final ErrorMessageInsertAdapter insertAdapter;

        public final ErrorMessageDeleteAllAdapter deleteAdapter;

        public ErrorMessageDaoImpl(MyTaxiDatabase database) {
            this.database = database;
            this.insertAdapter = new ErrorMessageInsertAdapter(database);
            this.deleteAdapter = new ErrorMessageDeleteAllAdapter(database);
        }

        /**
         * Inserts or replaces one row. j() sits in finally so it runs even when the insert throws,
         * and n() is reached only after a successful insert.
         */
        @Override
        public Object saveSession(ErrorMessageEntity entity,
                ri.c_2<? super oi.d_2> completion) {
            return androidx.room.a_2.c(database, (Callable<oi.d_2>) () -> {
                database.c();
                try {
                    insertAdapter.f(entity);
                    database.n();
                    return oi.d_2.a;
                } finally {
                  database.j();
                }
            }, completion);
        }

        /**
         * Empties the table. The statement from a() goes back through c() in finally, after j(),
         * on every path.
         */
        @Override
        public Object clearSession(ri.c_2<? super oi.d_2> completion) {
            return androidx.room.a_2.c(database, (Callable<oi.d_2>) () -> {
                var _stmt = deleteAdapter.a();
                database.c();
                try {
                    _stmt.t();
                    database.n();
                    return oi.d_2.a;
                } finally {
                    database.j();
                    deleteAdapter.c(_stmt);
                }
            }, completion);
        }

        /**
         * Returns the first row whose type matches, or null when none does. A row with a NULL type
         * never matches, since = is never true against NULL in SQL.
         */
        @Override
        public Object getSession(String type,
                ri.c_2<? super ErrorMessageEntity> completion) {
            final var _sql = "SELECT * FROM error_message WHERE type =? LIMIT 1";
            final var _statement = t2.j_2.h(1, _sql);
            if (type == null) {
                _statement.Z(1);
            } else {
                _statement.r(1, type);
            }
            final CancellationSignal _cancellationSignal = new CancellationSignal();
            return androidx.room.a_2.b(database, _cancellationSignal, (Callable<ErrorMessageEntity>) () -> {
                final var _cursor = database.m(_statement);
                try {
                    // Columns are addressed by name, so SELECT * does not tie this code to the
                    // order of columns in the table.
                    final int _cursorIndexOfId = v2.b_2.a(_cursor, "id");
                    final int _cursorIndexOfType = v2.b_2.a(_cursor, "type");
                    final int _cursorIndexOfMessageEnglish = v2.b_2.a(_cursor, "en");
                    final int _cursorIndexOfMessageRussian = v2.b_2.a(_cursor, "ru");
                    final int _cursorIndexOfMessageUzbek = v2.b_2.a(_cursor, "uz");
                    final ErrorMessageEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        // id is read with no null check; the text columns keep SQL NULL as Java
                        // null.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpType;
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
                    _cursor.close();
                    _statement.i();
                }
            }, completion);
        }
    }
