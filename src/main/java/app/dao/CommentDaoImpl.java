/*
 * Implements comment storage on a Room database. Inserts and deletes run as transactions through
 * CoroutinesRoom.execute, and a one-row lookup by value runs as a cancellable read. The
 * user-created list is exposed as LiveData that re-runs its query when the comments table changes.
 * Both adapters are built once in the constructor on the same database, so their shared statements
 * are reused across calls. Reads map columns by name into Comment objects and turn the nullable
 * integer createdByUser into a nullable Boolean.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.entity.Comment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Each write runs between beginTransaction() and endTransaction(), the latter in finally.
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
        // Passing true makes CoroutinesRoom treat the callable as a transaction, and the
        // continuation resumes with Unit once call() returns.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // endTransaction() sits in finally, so it runs whether or not the insert throws.
                // setTransactionSuccessful() is reached only after the insert returns normally.
                database.beginTransaction();
                try {
                    // The adapter's statement is INSERT OR REPLACE with nullif(?, 0), so a comment
                    // whose id already exists overwrites that row, and an id of 0 is sent as NULL.
                    commentInsertAdapter.insert(comment);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteComment(final long commentId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // The statement is bound before the try and handed back through release() in finally,
                // after endTransaction(). That way it is returned even when execution throws.
                SupportSQLiteStatement supportSQLiteStatement = commentDeleteAdapter.acquire();
                // Binds the single placeholder of the id delete. A commentId with no matching row
                // deletes nothing and the transaction still commits.
                supportSQLiteStatement.bindLong(1, commentId);
                database.beginTransaction();
                try {
                    supportSQLiteStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    commentDeleteAdapter.release(supportSQLiteStatement);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<Object> getUserComments() {
        // The query has no placeholders, hence 0 arguments. It returns only rows with
        // createdByUser = 1, most used first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM comments WHERE createdByUser=1 ORDER BY used_count DESC", 0);
        // Naming the comments table makes the LiveData re-run the callable whenever that table is
        // invalidated, for example after insertComment or deleteComment commit. The statement is
        // handed to CommentsQueryCallable and is not released here.
        return database.getInvalidationTracker().createLiveData(new String[]{
                "comments"
        }, new CommentsQueryCallable(this, statement));
    }

    @Override
    public Object findCommentByValue(String value, Continuation<? super Comment> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM comments WHERE value = ?", 1);
        // A null value is bound as SQL NULL, and value = NULL is never true in SQL, so a null
        // lookup finds no comment and the continuation gets null.
        if (value == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, value);
        }
        // The signal lets CoroutinesRoom cancel the running query when the coroutine is cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable() {
            @Override
            public Comment call() {
                Comment result = null;
                Cursor cursor = database.query(_statement);
                try {
                    // Columns are found by name, so their order under SELECT * does not matter. A
                    // column absent from the result throws before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(cursor, "lastUsed");
                    int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(cursor, "used_count");
                    int _cursorIndexOfCreatedByUser = CursorUtil.getColumnIndexOrThrow(cursor, "createdByUser");
                    // Only the first row is mapped. If several comments share the value, SQLite's
                    // row order decides which one is returned.
                    if (cursor.moveToFirst()) {
                        long _tmpId;
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        String _tmpValue = cursor.isNull(_cursorIndexOfValue) ? null : cursor.getString(_cursorIndexOfValue);
                        Long _tmpLastUsed = cursor.isNull(_cursorIndexOfLastUsed) ? null : cursor.getLong(_cursorIndexOfLastUsed);
                        Integer _tmpUsedCount = cursor.isNull(_cursorIndexOfUsedCount) ? null : cursor.getInt(_cursorIndexOfUsedCount);
                        Integer _tmp;
                        _tmp = cursor.isNull(_cursorIndexOfCreatedByUser) ? null : cursor.getInt(_cursorIndexOfCreatedByUser);
                        // Any nonzero integer maps to true, 0 to false and NULL to null, so 1
                        // gives true and 0 gives false.
                        Boolean _tmpCreatedByUser = _tmp == null ? null : _tmp != 0;
                        result = new Comment(_tmpId, _tmpValue, _tmpLastUsed, _tmpUsedCount, _tmpCreatedByUser);
                    }
                    return result;
                } finally {
                    cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
