/*
 * Reads and writes rows of the notifications table through Room for coroutine callers. Write
 * methods run an adapter, a statement or a task inside a begin, mark-success, end transaction
 * sequence. Read methods acquire a pooled RoomSQLiteQuery, bind their arguments and map each
 * cursor row's ten columns into a NotificationEntity in the same way. Every continuation-based
 * call goes through CoroutinesRoom.execute, observeAll returns a Flow tied to the notifications
 * table, and existsByTitle runs synchronously on the caller's thread. The constructor builds all
 * adapters once over the database this DAO holds.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.entity.NotificationEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class NotificationDaoImpl implements NotificationDao {
    /**
     * Database used by every query, adapter and transaction in this class.
     */
    public final RoomDatabase database;

    /**
     * Statement helper for insert(); it is a public field, so NotificationInsertTask, which
     * receives this DAO in insertAll, can reach it too.
     */
    public final NotificationInsertAdapter insertAdapter;

    /**
     * Helper whose handle() applies an entity update and reports the number of rows changed; in
     * this class only update() uses it.
     */
    public final NotificationUpdateAdapter updateAdapter;

    /**
     * Shared statement that deleteAll acquires, runs with executeUpdateDelete and releases in
     * every call.
     */
    public final MarkAllReadQuery deleteAllAdapter;

    /**
     * Creates each adapter once over the given database, so every later call reuses them instead
     * of creating new ones.
     */
    public NotificationDaoImpl(MyTaxiDatabase database) {
        this.database = database;
        this.insertAdapter = new NotificationInsertAdapter(database);
        new AtomicBoolean(false);
        this.updateAdapter = new NotificationUpdateAdapter(database);
        new AtomicBoolean(false);
        this.deleteAllAdapter = new MarkAllReadQuery(database);
    }

    @Override
    public Object insertAll(ArrayList list,
            kotlin.coroutines.Continuation completion) {
        // The true flag runs NotificationInsertTask in Room's transaction context; the task gets
        // this DAO and the raw list, and nothing here checks the list's element type.
        return androidx.room.CoroutinesRoom.execute(database, true, new NotificationInsertTask(this,list), completion);
    }

    /**
     * Single insert. endTransaction() sits in finally so it runs even when the insert throws,
     * and setTransactionSuccessful() is reached only after a successful insert.
     */
    @Override
    public Object insert(NotificationEntity entity,
            kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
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
     * Returns the count that handle() reports for this entity; setTransactionSuccessful() runs
     * only if handle() returns normally.
     */
    @Override
    public Object update(NotificationEntity entity, kotlin.coroutines.Continuation<? super Integer> completion) {
        return androidx.room.CoroutinesRoom.execute(database, true,(Callable<Integer>) () -> {
            database.beginTransaction();
            try {
                // handle() yields how many rows its statement changed, e.g. 0 when no stored row
                // matched the entity; that count becomes the value sent to the continuation.
                int i = 0 + updateAdapter.handle(entity);
                database.setTransactionSuccessful();
                return i;
            } finally {
                database.endTransaction();
            }
        }, completion);
    }

    @Override
    public Object findById(int id,
            kotlin.coroutines.Continuation<? super NotificationEntity> completion) {
        // The SQL has no LIMIT; moveToFirst below reads only the first returned row, so at most
        // one entity comes back.
        final var _sql = "SELECT * FROM notifications WHERE id = ?";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int id is widened to long for binding, and SQLite compares it with the stored
        // integer value.
        _statement.bindLong(1, id);
        // Lets Room cancel the query when the awaiting coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<NotificationEntity>) () -> {
            final var _cursor = database.query(_statement);
            try {
                // Columns are resolved by name, so the mapping does not depend on the table's
                // column order; a renamed or missing column throws here instead of filling the
                // wrong field.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
                final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                final int _cursorIndexOfIsOneSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneSignal");
                final int _cursorIndexOfOsNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_notification_id");
                final NotificationEntity _result;
                // An empty result makes moveToFirst return false, and the method then resolves to
                // null.
                if (_cursor.moveToFirst()) {
                    final int _tmpId;
                    // The id is read with getInt and no null check, unlike every column that
                    // follows it.
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmpDate;
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _tmpDate = null;
                    } else {
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                    }
                    // read is kept as a nullable Integer, so a stored NULL stays distinct from 0.
                    final Integer _tmpRead;
                    if (_cursor.isNull(_cursorIndexOfRead)) {
                        _tmpRead = null;
                    } else {
                        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                    }
                    final String _tmpPreview;
                    if (_cursor.isNull(_cursorIndexOfPreview)) {
                        _tmpPreview = null;
                    } else {
                        _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpImage;
                    if (_cursor.isNull(_cursorIndexOfImage)) {
                        _tmpImage = null;
                    } else {
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                    }
                    // The flag first goes through a nullable Integer: NULL maps to null, 0 maps to
                    // false and any other value maps to true, e.g. a stored 2 becomes true.
                    final Boolean _tmpIsOneSignal;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsOneSignal)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsOneSignal);
                    }
                    if (_tmp == null) {
                        _tmpIsOneSignal = null;
                    } else {
                        _tmpIsOneSignal = _tmp != 0;
                    }
                    final String _tmpOsNotificationId;
                    if (_cursor.isNull(_cursorIndexOfOsNotificationId)) {
                        _tmpOsNotificationId = null;
                    } else {
                        _tmpOsNotificationId = _cursor.getString(_cursorIndexOfOsNotificationId);
                    }
                    // The argument order must match NotificationEntity's constructor: id, body,
                    // url, date, read, preview, title, image, the flag, and last the notification
                    // id string.
                    _result = new NotificationEntity(_tmpId,_tmpBody,_tmpUrl,_tmpDate,_tmpRead,_tmpPreview,_tmpTitle,_tmpImage,_tmpIsOneSignal,_tmpOsNotificationId);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                // Both steps run in finally, whether the callable returns an entity, returns null
                // or throws, so the cursor is closed and the pooled query returned once per run.
                _cursor.close();
                _statement.release();
            }
        }, completion);
    }

    @Override
    public Object findByOsNotificationId(String osNotificationId,
            kotlin.coroutines.Continuation<? super NotificationEntity> completion) {
        // Matching is exact string equality; a null argument binds NULL, and "= NULL" is never
        // true in SQL, so a null lookup resolves to null.
        final var _sql = "SELECT * FROM notifications WHERE os_notification_id = ?";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (osNotificationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, osNotificationId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // A plain read, outside any transaction; the cancellation signal ties the query to the
        // caller's coroutine.
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<NotificationEntity>) () -> {
            final var _cursor = database.query(_statement);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
                final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                final int _cursorIndexOfIsOneSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneSignal");
                final int _cursorIndexOfOsNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_notification_id");
                final NotificationEntity _result;
                // Same single-row mapping as findById: the first matching row only, or null when
                // nothing matches.
                if (_cursor.moveToFirst()) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmpDate;
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _tmpDate = null;
                    } else {
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                    }
                    final Integer _tmpRead;
                    if (_cursor.isNull(_cursorIndexOfRead)) {
                        _tmpRead = null;
                    } else {
                        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                    }
                    final String _tmpPreview;
                    if (_cursor.isNull(_cursorIndexOfPreview)) {
                        _tmpPreview = null;
                    } else {
                        _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpImage;
                    if (_cursor.isNull(_cursorIndexOfImage)) {
                        _tmpImage = null;
                    } else {
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                    }
                    // Same three-way mapping as in findById: NULL gives null, 0 gives false and
                    // any other value gives true.
                    final Boolean _tmpIsOneSignal;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsOneSignal)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsOneSignal);
                    }
                    if (_tmp == null) {
                        _tmpIsOneSignal = null;
                    } else {
                        _tmpIsOneSignal = _tmp != 0;
                    }
                    final String _tmpOsNotificationId;
                    if (_cursor.isNull(_cursorIndexOfOsNotificationId)) {
                        _tmpOsNotificationId = null;
                    } else {
                        _tmpOsNotificationId = _cursor.getString(_cursorIndexOfOsNotificationId);
                    }
                    _result = new NotificationEntity(_tmpId,_tmpBody,_tmpUrl,_tmpDate,_tmpRead,_tmpPreview,_tmpTitle,_tmpImage,_tmpIsOneSignal,_tmpOsNotificationId);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }, completion);
    }

    @Override
    public Object getAll(kotlin.coroutines.Continuation<? super List<NotificationEntity>> completion) {
        // Sorts newest first by the stored date values; SQLite treats NULL as lower than any other
        // value, so rows with a NULL date come last in this descending order.
        final var _sql = "SELECT * FROM notifications ORDER BY date DESC";
        // Zero bind arguments, because this SQL has no placeholders.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal,
                (Callable<List<NotificationEntity>>) () -> {
                    final var _cursor = database.query(_statement);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
                        final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                        final int _cursorIndexOfIsOneSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneSignal");
                        final int _cursorIndexOfOsNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_notification_id");
                        // Presized with the cursor's row count; an empty table yields an empty
                        // list, never null.
                        final List<NotificationEntity> _result = new ArrayList<>(_cursor.getCount());
                        // moveToNext starts before the first row, so the loop visits every row
                        // once, in the cursor's order.
                        while (_cursor.moveToNext()) {
                            final NotificationEntity _item;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpBody;
                            if (_cursor.isNull(_cursorIndexOfBody)) {
                                _tmpBody = null;
                            } else {
                                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                            }
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            }
                            final String _tmpDate;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null;
                            } else {
                                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                            }
                            final Integer _tmpRead;
                            if (_cursor.isNull(_cursorIndexOfRead)) {
                                _tmpRead = null;
                            } else {
                                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                            }
                            final String _tmpPreview;
                            if (_cursor.isNull(_cursorIndexOfPreview)) {
                                _tmpPreview = null;
                            } else {
                                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpImage;
                            if (_cursor.isNull(_cursorIndexOfImage)) {
                                _tmpImage = null;
                            } else {
                                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                            }
                            final Boolean _tmpIsOneSignal;
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfIsOneSignal)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsOneSignal);
                            }
                            if (_tmp == null) {
                                _tmpIsOneSignal = null;
                            } else {
                                _tmpIsOneSignal = _tmp != 0;
                            }
                            final String _tmpOsNotificationId;
                            if (_cursor.isNull(_cursorIndexOfOsNotificationId)) {
                                _tmpOsNotificationId = null;
                            } else {
                                _tmpOsNotificationId = _cursor.getString(_cursorIndexOfOsNotificationId);
                            }
                            // Each row becomes a new entity appended in query order, so the list
                            // keeps the newest-first order of the SQL.
                            _item = new NotificationEntity(_tmpId,_tmpBody,_tmpUrl,_tmpDate,_tmpRead,_tmpPreview,_tmpTitle,_tmpImage,_tmpIsOneSignal,_tmpOsNotificationId);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // The cursor is closed and the query released even when mapping a row
                        // throws partway through the list.
                        _cursor.close();
                        _statement.release();
                    }
                }, completion);
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeAll() {
        // Same SQL as getAll, but it is re-run whenever the table changes instead of once.
        final var _sql = "SELECT * FROM notifications ORDER BY date DESC";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's createFlow runs the NotificationListQuery callable when the flow is collected and
        // again each time the notifications table is invalidated by a committed write; the
        // acquired statement goes to that callable and is not released here.
        return androidx.room.CoroutinesRoom.createFlow(database, false, new String[]{"notifications"}, new NotificationListQuery(this,_statement));
    }

    @Override
    public Object getUnread(kotlin.coroutines.Continuation<? super List<NotificationEntity>> completion) {
        // Only rows whose read equals 0 match; NULL = 0 is not true in SQL, so rows with a NULL
        // read are left out, e.g. read values 0, 1 and NULL yield only the first. With no ORDER
        // BY, the list's order is unspecified.
        final var _sql = "SELECT * FROM notifications WHERE read = 0";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal,
                (Callable<List<NotificationEntity>>) () -> {
                    final var _cursor = database.query(_statement);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
                        final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                        final int _cursorIndexOfIsOneSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneSignal");
                        final int _cursorIndexOfOsNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_notification_id");
                        // Built the same way as in getAll: presized, filled row by row, and empty
                        // rather than null when nothing matches.
                        final List<NotificationEntity> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final NotificationEntity _item;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpBody;
                            if (_cursor.isNull(_cursorIndexOfBody)) {
                                _tmpBody = null;
                            } else {
                                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                            }
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            }
                            final String _tmpDate;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null;
                            } else {
                                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                            }
                            final Integer _tmpRead;
                            if (_cursor.isNull(_cursorIndexOfRead)) {
                                _tmpRead = null;
                            } else {
                                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                            }
                            final String _tmpPreview;
                            if (_cursor.isNull(_cursorIndexOfPreview)) {
                                _tmpPreview = null;
                            } else {
                                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpImage;
                            if (_cursor.isNull(_cursorIndexOfImage)) {
                                _tmpImage = null;
                            } else {
                                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                            }
                            final Boolean _tmpIsOneSignal;
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfIsOneSignal)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsOneSignal);
                            }
                            if (_tmp == null) {
                                _tmpIsOneSignal = null;
                            } else {
                                _tmpIsOneSignal = _tmp != 0;
                            }
                            final String _tmpOsNotificationId;
                            if (_cursor.isNull(_cursorIndexOfOsNotificationId)) {
                                _tmpOsNotificationId = null;
                            } else {
                                _tmpOsNotificationId = _cursor.getString(_cursorIndexOfOsNotificationId);
                            }
                            // Same field order as the other readers; a change to
                            // NotificationEntity's constructor has to be made in all four mapping
                            // blocks.
                            _item = new NotificationEntity(_tmpId,_tmpBody,_tmpUrl,_tmpDate,_tmpRead,_tmpPreview,_tmpTitle,_tmpImage,_tmpIsOneSignal,_tmpOsNotificationId);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                }, completion);
    }

    /**
     * Returns what executeUpdateDelete() yields for the MarkAllReadQuery statement. That statement
     * is handed back through release() in finally, after endTransaction(), even when it throws.
     */
    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super Integer> completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, (Callable<Integer>) () -> {
            // Acquired outside the try, so a failure in acquire itself leaves nothing to release;
            // once it succeeds, the finally block always returns it.
            var _stmt = deleteAllAdapter.acquire();
            database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows the statement changed, e.g. 5
                // when five rows were affected, and that number becomes this method's result.
                var _result = _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return _result;
            } finally {
                database.endTransaction();
                deleteAllAdapter.release(_stmt);
            }
        }, completion);
    }

    @Override
    public boolean existsByTitle(String title) {
        // EXISTS yields one row holding 1 or 0, so no entity mapping is needed, and LIMIT 1 in the
        // subquery lets it stop at the first match.
        final var _sql = "SELECT EXISTS(SELECT * FROM notifications WHERE title = ? LIMIT 1)";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null title binds NULL, which equals nothing in SQL, so existsByTitle(null) returns
        // false.
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        // Room's check that this blocking query is not run inside a suspending transaction; it
        // throws in that case.
        database.assertNotSuspendingTransaction();
        // Runs on the calling thread, unlike the other reads here, which go through
        // CoroutinesRoom.execute.
        final var _cursor = database.query(_statement);
        try {
            final boolean _result;
            // An EXISTS query returns a single row; the else branch still maps an empty cursor to
            // false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Column 0 holds the EXISTS value; any nonzero value means at least one row had
                // that title.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool on both the normal path and
            // the exception path.
            _cursor.close();
            _statement.release();
        }
    }
}
