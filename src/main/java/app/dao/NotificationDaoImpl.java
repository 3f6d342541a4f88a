package app.dao;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.entity.NotificationEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Room-backed access to the notifications table. Every read maps a row the same way: id is read
 * without a null check, text columns and read keep NULL as null, and the integer flag column
 * becomes null, false or true.
 */
public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase database;

    public final NotificationInsertAdapter insertAdapter;

    public final NotificationUpdateAdapter updateAdapter;

    /**
     * deleteAll runs the statement of this MarkAllReadQuery, so whatever SQL that class holds is
     * what deleteAll executes.
     */
    public final MarkAllReadQuery deleteAllAdapter;

    public NotificationDaoImpl(MyTaxiDatabase database) {
        this.database = database;
        this.insertAdapter = new NotificationInsertAdapter(database);
        new AtomicBoolean(false);
        this.updateAdapter = new NotificationUpdateAdapter(database);
        new AtomicBoolean(false);
        this.deleteAllAdapter = new MarkAllReadQuery(database);
    }

    /**
     * The batch work is in NotificationInsertTask, which receives this DAO and the list.
     */
    @Override
    public Object insertAll(ArrayList list,
            ri.c_2 completion) {
        return androidx.room.a_2.c(database, new NotificationInsertTask(this,list), completion);
    }

    /**
     * Single insert. j() sits in finally so it runs even when the insert throws, and n() is
     * reached only after a successful insert.
     */
    @Override
    public Object insert(NotificationEntity entity,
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
     * Returns the count that e() reports for this entity; n() runs only if e() returns normally.
     */
    @Override
    public Object update(NotificationEntity entity, ri.c_2<? super Integer> completion) {
        return androidx.room.a_2.c(database,(Callable<Integer>) () -> {
            database.c();
            try {
                int i = 0 + updateAdapter.e(entity);
                database.n();
                return i;
            } finally {
                database.j();
            }
        }, completion);
    }

    /**
     * Returns the row with this id, or null when there is none.
     */
    @Override
    public Object findById(int id,
            ri.c_2<? super NotificationEntity> completion) {
        final var _sql = "SELECT * FROM notifications WHERE id = ?";
        final var _statement = t2.j_2.h(1, _sql);
        _statement.A(id, 1);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.a_2.b(database, _cancellationSignal, (Callable<NotificationEntity>) () -> {
            final var _cursor = database.m(_statement);
            try {
                // Indexes are resolved once per call from the column names, before any row is
                // read.
                final int _cursorIndexOfId = v2.b_2.a(_cursor, "id");
                final int _cursorIndexOfBody = v2.b_2.a(_cursor, "body");
                final int _cursorIndexOfUrl = v2.b_2.a(_cursor, "url");
                final int _cursorIndexOfDate = v2.b_2.a(_cursor, "date");
                final int _cursorIndexOfRead = v2.b_2.a(_cursor, "read");
                final int _cursorIndexOfPreview = v2.b_2.a(_cursor, "preview");
                final int _cursorIndexOfTitle = v2.b_2.a(_cursor, "title");
                final int _cursorIndexOfImage = v2.b_2.a(_cursor, "image");
                final int _cursorIndexOfIsOneSignal = v2.b_2.a(_cursor, "isOneSignal");
                final int _cursorIndexOfOsNotificationId = v2.b_2.a(_cursor, "os_notification_id");
                final NotificationEntity _result;
                if (_cursor.moveToFirst()) {
                    final int _tmpId;
                    // id is read as a plain int with no null check.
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
                    // read stays an Integer, so a NULL read column comes back as null rather than
                    // 0.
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
                    // The flag is stored as an integer: NULL maps to null, 0 to false and anything
                    // else to true, so a stored 2 reads as true.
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
                    // The constructor takes the ten fields in this fixed order. A change to
                    // NotificationEntity's constructor means updating all four builders in this
                    // class.
                    _result = new NotificationEntity(_tmpId,_tmpBody,_tmpUrl,_tmpDate,_tmpRead,_tmpPreview,_tmpTitle,_tmpImage,_tmpIsOneSignal,_tmpOsNotificationId);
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

    /**
     * Returns the first notification with this os_notification_id, or null. A null argument
     * matches no row, because = is never true against NULL.
     */
    @Override
    public Object findByOsNotificationId(String osNotificationId,
            ri.c_2<? super NotificationEntity> completion) {
        final var _sql = "SELECT * FROM notifications WHERE os_notification_id = ?";
        final var _statement = t2.j_2.h(1, _sql);
        if (osNotificationId == null) {
            _statement.Z(1);
        } else {
            _statement.r(1, osNotificationId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.a_2.b(database, _cancellationSignal, (Callable<NotificationEntity>) () -> {
            final var _cursor = database.m(_statement);
            try {
                final int _cursorIndexOfId = v2.b_2.a(_cursor, "id");
                final int _cursorIndexOfBody = v2.b_2.a(_cursor, "body");
                final int _cursorIndexOfUrl = v2.b_2.a(_cursor, "url");
                final int _cursorIndexOfDate = v2.b_2.a(_cursor, "date");
                final int _cursorIndexOfRead = v2.b_2.a(_cursor, "read");
                final int _cursorIndexOfPreview = v2.b_2.a(_cursor, "preview");
                final int _cursorIndexOfTitle = v2.b_2.a(_cursor, "title");
                final int _cursorIndexOfImage = v2.b_2.a(_cursor, "image");
                final int _cursorIndexOfIsOneSignal = v2.b_2.a(_cursor, "isOneSignal");
                final int _cursorIndexOfOsNotificationId = v2.b_2.a(_cursor, "os_notification_id");
                final NotificationEntity _result;
                // Only the first row is read; any further rows with the same os_notification_id
                // are ignored.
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
                _statement.i();
            }
        }, completion);
    }

    /**
     * All notifications, ordered by the date column with the largest value first.
     */
    @Override
    public Object getAll(ri.c_2<? super List<NotificationEntity>> completion) {
        // date is read as text, so DESC compares strings. Only a format whose text order follows
        // time order puts the newest notification first.
        final var _sql = "SELECT * FROM notifications ORDER BY date DESC";
        final var _statement = t2.j_2.h(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.a_2.b(database, _cancellationSignal,
                (Callable<List<NotificationEntity>>) () -> {
                    final var _cursor = database.m(_statement);
                    try {
                        final int _cursorIndexOfId = v2.b_2.a(_cursor, "id");
                        final int _cursorIndexOfBody = v2.b_2.a(_cursor, "body");
                        final int _cursorIndexOfUrl = v2.b_2.a(_cursor, "url");
                        final int _cursorIndexOfDate = v2.b_2.a(_cursor, "date");
                        final int _cursorIndexOfRead = v2.b_2.a(_cursor, "read");
                        final int _cursorIndexOfPreview = v2.b_2.a(_cursor, "preview");
                        final int _cursorIndexOfTitle = v2.b_2.a(_cursor, "title");
                        final int _cursorIndexOfImage = v2.b_2.a(_cursor, "image");
                        final int _cursorIndexOfIsOneSignal = v2.b_2.a(_cursor, "isOneSignal");
                        final int _cursorIndexOfOsNotificationId = v2.b_2.a(_cursor, "os_notification_id");
                        // The list is sized from the row count. An empty table yields an empty
                        // list, never null.
                        final List<NotificationEntity> _result = new ArrayList<>(_cursor.getCount());
                        // Column indexes were resolved before the loop, so each row only reads its
                        // values.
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
                            _item = new NotificationEntity(_tmpId,_tmpBody,_tmpUrl,_tmpDate,_tmpRead,_tmpPreview,_tmpTitle,_tmpImage,_tmpIsOneSignal,_tmpOsNotificationId);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.i();
                    }
                }, completion);
    }

    /**
     * Same query as getAll, handed to NotificationListQuery together with this DAO.
     */
    @Override
    public mj.l_2 observeAll() {
        final var _sql = "SELECT * FROM notifications ORDER BY date DESC";
        final var _statement = t2.j_2.h(0, _sql);
        // The array names the one table _sql reads; keep it in step if the query changes.
        return androidx.room.a_2.a(database, new String[]{"notifications"}, new NotificationListQuery(this,_statement));
    }

    /**
     * Rows whose read column is 0. A row with a NULL read is left out, because NULL = 0 is not
     * true.
     */
    @Override
    public Object getUnread(ri.c_2<? super List<NotificationEntity>> completion) {
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns.
        final var _sql = "SELECT * FROM notifications WHERE read = 0";
        final var _statement = t2.j_2.h(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.a_2.b(database, _cancellationSignal,
                (Callable<List<NotificationEntity>>) () -> {
                    final var _cursor = database.m(_statement);
                    try {
                        final int _cursorIndexOfId = v2.b_2.a(_cursor, "id");
                        final int _cursorIndexOfBody = v2.b_2.a(_cursor, "body");
                        final int _cursorIndexOfUrl = v2.b_2.a(_cursor, "url");
                        final int _cursorIndexOfDate = v2.b_2.a(_cursor, "date");
                        final int _cursorIndexOfRead = v2.b_2.a(_cursor, "read");
                        final int _cursorIndexOfPreview = v2.b_2.a(_cursor, "preview");
                        final int _cursorIndexOfTitle = v2.b_2.a(_cursor, "title");
                        final int _cursorIndexOfImage = v2.b_2.a(_cursor, "image");
                        final int _cursorIndexOfIsOneSignal = v2.b_2.a(_cursor, "isOneSignal");
                        final int _cursorIndexOfOsNotificationId = v2.b_2.a(_cursor, "os_notification_id");
                        // An empty result gives an empty list rather than null.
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
                            _item = new NotificationEntity(_tmpId,_tmpBody,_tmpUrl,_tmpDate,_tmpRead,_tmpPreview,_tmpTitle,_tmpImage,_tmpIsOneSignal,_tmpOsNotificationId);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.i();
                    }
                }, completion);
    }

    /**
     * Returns what t() yields for the MarkAllReadQuery statement. That statement is handed back
     * through c() in finally, after j(), even when t() throws.
     */
    @Override
    public Object deleteAll(ri.c_2<? super Integer> completion) {
        return androidx.room.a_2.c(database, (Callable<Integer>) () -> {
            var _stmt = deleteAllAdapter.a();
            database.c();
            try {
                var _result = _stmt.t();
                database.n();
                return _result;
            } finally {
                database.j();
                deleteAllAdapter.c(_stmt);
            }
        }, completion);
    }

    /**
     * Runs on the calling thread and answers directly, unlike the other methods. A null title
     * never matches.
     */
    @Override
    public boolean existsByTitle(String title) {
        // EXISTS always produces exactly one row holding 0 or 1, so the else branch below only
        // covers a cursor with no row.
        final var _sql = "SELECT EXISTS(SELECT * FROM notifications WHERE title = ? LIMIT 1)";
        final var _statement = t2.j_2.h(1, _sql);
        if (title == null) {
            _statement.Z(1);
        } else {
            _statement.r(1, title);
        }
        database.b();
        final var _cursor = database.m(_statement);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Column 0 holds the EXISTS value, and any non-zero value reads as true.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // Released in finally, so a failed read does not leave the cursor open.
            _cursor.close();
            _statement.i();
        }
    }
}
