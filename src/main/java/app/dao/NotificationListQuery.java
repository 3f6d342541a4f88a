/*
 * Maps the rows of a prepared notifications query into a list of NotificationEntity objects, one
 * per row and in cursor order. call runs the query on the DAO's database and closes the cursor
 * before returning, on success or on failure.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import app.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NotificationListQuery implements Callable {
    public NotificationListQuery(NotificationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    // The query is kept for repeated runs and only released once this callable is collected.
    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() {
        // The cursor is opened before try, so the finally block runs only once there is a cursor
        // to close.
        Cursor cursor = this.dao.database.query(this.query);
        try {
            // Columns are found by name, so their order in the SELECT does not matter. A missing
            // column throws IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "isOneSignal");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "os_notification_id");
            // getCount sizes the list in advance. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // isOneSignal is first read as a nullable integer. NULL stays null, 0 becomes
                // false, and any other value, such as 2, becomes true.
                Integer num = cursor.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow9));
                // id is read with getInt and no isNull check. Every other column becomes null when
                // its value is NULL.
                arrayList.add(new NotificationEntity(cursor.getInt(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow5)), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), num == null ? null : Boolean.valueOf(num.intValue() != 0), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10)));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here, so the query stays usable for a later call.
            cursor.close();
        }
    }

    public final NotificationDaoImpl dao;

    public final RoomSQLiteQuery query;
}
