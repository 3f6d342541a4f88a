package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.entity.Comment;
import oi.Unit;
import app.coroutines.Continuation;
import t2.RoomSQLiteQuery;
import t2.k_2;
import x2.SupportSQLiteStatement;
import v2.CursorUtil;

import java.util.concurrent.Callable;

import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Each write runs between c() and j(), with j() in finally.
 */
public final class CommentDaoImpl implements CommentDao2 {
    public final RoomDatabase database;
    public final CommentInsertAdapter commentInsertAdapter;
    public final CommentDeleteAdapter commentDeleteAdapter;

    public CommentDaoImpl(MyTaxiDatabase database) {
        this.database = database;
        this.commentInsertAdapter = new CommentInsertAdapter(database);
        this.commentDeleteAdapter = new CommentDeleteAdapter(database);
    }

    @Override
    public Object insertComment(final Comment comment, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.c(database, new Callable() {
            @Override
            public Unit call() {
                // j() sits in finally, so it runs whether or not the insert throws. n() is reached
                // only after the insert returns normally.
                database.c();
                try {
                    commentInsertAdapter.f(comment);
                    database.n();
                    return Unit.a;
                } finally {
                    database.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteComment(final long commentId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.c(database, new Callable() {
            @Override
            public Unit call() {
                // The statement is bound before the try and handed back through c() in finally,
                // after j(). That way it is returned even when execution throws.
                SupportSQLiteStatement supportSQLiteStatement = commentDeleteAdapter.a();
                supportSQLiteStatement.A(commentId, 1);
                database.c();
                try {
                    supportSQLiteStatement.t();
                    database.n();
                    return Unit.a;
                } finally {
                    database.j();
                    commentDeleteAdapter.c(supportSQLiteStatement);
                }
            }
        }, continuation);
    }

    @Override
    public k_2 getUserComments() {
        // The query has no placeholders. Only rows whose createdByUser is exactly 1 match, so null
        // and 0 rows are left out. Under DESC, SQLite puts rows with a NULL used_count last.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.h(0, "SELECT * FROM comments WHERE createdByUser=1 ORDER BY used_count DESC");
        // The statement is not released here. CommentsQueryCallable releases it in finalize.
        return database.e.b(new String[]{
                "comments"
        }, new CommentsQueryCallable(this, statement));
    }

    @Override
    public Object findCommentByValue(String value, Continuation<? super Comment> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.h(1, "SELECT * FROM comments WHERE value = ?");
        // `value = ?` never matches NULL, so a null value always gives a null result.
        if (value == null) {
            _statement.Z(1);
        } else {
            _statement.r(1, value);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.b(database, cancellationSignal, new Callable() {
            @Override
            public Comment call() {
                Comment result = null;
                Cursor cursor = database.m(_statement);
                try {
                    int _cursorIndexOfId = CursorUtil.a(cursor, "id");
                    int _cursorIndexOfValue = CursorUtil.a(cursor, "value");
                    int _cursorIndexOfLastUsed = CursorUtil.a(cursor, "lastUsed");
                    int _cursorIndexOfUsedCount = CursorUtil.a(cursor, "used_count");
                    int _cursorIndexOfCreatedByUser = CursorUtil.a(cursor, "createdByUser");
                    // Only the first matching row is used, and further rows with the same value
                    // are ignored. No match returns null.
                    if (cursor.moveToFirst()) {
                        long _tmpId;
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        String _tmpValue = cursor.isNull(_cursorIndexOfValue) ? null : cursor.getString(_cursorIndexOfValue);
                        Long _tmpLastUsed = cursor.isNull(_cursorIndexOfLastUsed) ? null : cursor.getLong(_cursorIndexOfLastUsed);
                        Integer _tmpUsedCount = cursor.isNull(_cursorIndexOfUsedCount) ? null : cursor.getInt(_cursorIndexOfUsedCount);
                        Integer _tmp;
                        _tmp = cursor.isNull(_cursorIndexOfCreatedByUser) ? null : cursor.getInt(_cursorIndexOfCreatedByUser);
                        // Any nonzero stored value reads as true, e.g. 2 becomes true. Only 0
                        // reads as false.
                        Boolean _tmpCreatedByUser = _tmp == null ? null : _tmp != 0;
                        result = new Comment(_tmpId, _tmpValue, _tmpLastUsed, _tmpUsedCount, _tmpCreatedByUser);
                    }
                    return result;
                } finally {
                    // The cursor is closed before the query is released, on both success and
                    // exception.
                    cursor.close();
                    _statement.i();
                }
            }
        }, continuation);
    }
}
