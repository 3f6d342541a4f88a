/*
 * Runs the user-comments query behind the LiveData built in CommentDaoImpl.getUserComments and
 * maps every row into a Comment list. The LiveData calls call() each time the comments table is
 * invalidated, on the same RoomSQLiteQuery every time. The list keeps the query's order, highest
 * used_count first.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.entity.Comment;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class CommentsQueryCallable implements Callable<Object> {
    public final RoomSQLiteQuery statement;
    /**
     * Used only to reach the DAO's database field for running the query.
     */
    public final CommentDaoImpl dao;

    public CommentsQueryCallable(CommentDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // the query is reused on every refresh, so it is only released when this callable is collected
    @Override
    public void finalize() {
        statement.release();
    }

    @Override
    public Object call() {
        // Unlike the one-shot reads in CommentDaoImpl, the finally block closes the cursor but
        // leaves the statement for the next refresh.
        Cursor cursor = dao.database.query(statement);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(cursor, "lastUsed");
            int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(cursor, "used_count");
            int _cursorIndexOfCreatedByUser = CursorUtil.getColumnIndexOrThrow(cursor, "createdByUser");
            // The list is sized to the row count. A query that matches no rows returns an empty
            // list, never null.
            ArrayList<Comment> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long _tmpId;
                _tmpId = cursor.getLong(_cursorIndexOfId);
                String _tmpValue = cursor.isNull(_cursorIndexOfValue) ? null : cursor.getString(_cursorIndexOfValue);
                Long _tmpLastUsed = cursor.isNull(_cursorIndexOfLastUsed) ? null : cursor.getLong(_cursorIndexOfLastUsed);
                Integer _tmpUsedCount = cursor.isNull(_cursorIndexOfUsedCount) ? null : cursor.getInt(_cursorIndexOfUsedCount);
                Integer _tmp;
                _tmp = cursor.isNull(_cursorIndexOfCreatedByUser) ? null : cursor.getInt(_cursorIndexOfCreatedByUser);
                // Nonzero becomes true, 0 becomes false and NULL stays null.
                Boolean _tmpCreatedByUser = _tmp == null ? null : _tmp != 0;
                _result.add(new Comment(_tmpId, _tmpValue, _tmpLastUsed, _tmpUsedCount, _tmpCreatedByUser));
            }
            return _result;
        } finally {
            cursor.close();
        }
    }
}
