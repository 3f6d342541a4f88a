/*
 * Reads at most one AddressEntity from a prepared query on the DAO's database, mapping sixteen
 * named columns onto its fields. Only the first row is used, and an empty result returns null.
 * Nullable columns become null, and the two flag columns become three-state Booleans. id and
 * used_count are read without a null check. The finally block closes the cursor and then releases
 * the query, so call is the last use of that query.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import app.entity.AddressEntity;

import java.util.concurrent.Callable;

public final class PlaceFirstQuery implements Callable {
    public PlaceFirstQuery(ErrorMessageDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Integer num;
        Integer num2;
        // The cursor is obtained before try, so the finally block runs only once there is a cursor
        // to close.
        Cursor cursor = this.dao.database.query(this.query);
        try {
            // Each index is resolved by name once, before any row is read. A missing column throws
            // IllegalArgumentException, and finally still closes the cursor and releases the
            // query.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "details");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "used_count");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "home");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "porch");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "landmark");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "is_selected");
            // This stays null unless the cursor has a first row, so null is what call returns for
            // an empty result.
            AddressEntity addressEntity = null;
            // moveToFirst reads row one only; any further rows the query returns are ignored.
            if (cursor.moveToFirst()) {
                AddressEntity addressEntity2 = new AddressEntity();
                // id, and used_count below, are read directly with no isNull check, unlike the
                // nullable columns around them.
                addressEntity2.id = cursor.getLong(columnIndexOrThrow);
                // Latitude and longitude stay null when their column is NULL rather than becoming
                // 0.0.
                addressEntity2.latitude = cursor.isNull(columnIndexOrThrow2) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow2));
                addressEntity2.longitude = cursor.isNull(columnIndexOrThrow3) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow3));
                addressEntity2.street = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                addressEntity2.region = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                addressEntity2.details = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                addressEntity2.name = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                addressEntity2.lastUsedTime = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                // is_favourite is read into a nullable Integer first, so that NULL can be told
                // apart from 0.
                if (cursor.isNull(columnIndexOrThrow9)) {
                    num2 = null;
                } else {
                    num2 = Integer.valueOf(cursor.getInt(columnIndexOrThrow9));
                }
                Boolean bool3;
                // The three-state mapping works as follows: NULL gives null, 0 gives FALSE, and
                // any non-zero value, such as 1 or 3, gives TRUE.
                if (num2 == null) {
                    bool3 = null;
                } else {
                    if (num2.intValue() != 0) {
                        bool3 = Boolean.TRUE;
                    } else {
                        bool3 = Boolean.FALSE;
                    }
                }
                addressEntity2.isFavourite = bool3;
                addressEntity2.usedCount = cursor.getInt(columnIndexOrThrow10);
                addressEntity2.home = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                addressEntity2.porch = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                addressEntity2.landmark = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                addressEntity2.alias = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                addressEntity2.comment = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                // is_selected goes through the same NULL, zero and non-zero mapping as
                // is_favourite.
                if (cursor.isNull(columnIndexOrThrow16)) {
                    num = null;
                } else {
                    num = Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                }
                Boolean bool4 = null;
                if (num != null) {
                    if (num.intValue() != 0) {
                        bool4 = Boolean.TRUE;
                    } else {
                        bool4 = Boolean.FALSE;
                    }
                }
                addressEntity2.isSelected = bool4;
                // The entity is assigned to the result only after every field is filled.
                addressEntity = addressEntity2;
            }
            return addressEntity;
        } finally {
            cursor.close();
            // The query goes back to Room's shared pool after each call, whether the call
            // succeeded or threw. It must not be run again through this instance.
            this.query.release();
        }
    }

    public final ErrorMessageDao_Impl dao;

    public final RoomSQLiteQuery query;
}
