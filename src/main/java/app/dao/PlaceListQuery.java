/*
 * Maps every row of a prepared query on the DAO's database into an AddressEntity and returns them
 * as a list in cursor order. Column positions are resolved by name once, then each row fills a new
 * entity. Nullable columns map NULL to null, the is_favourite and is_selected integers become
 * three-state Booleans, and id and used_count are read directly. The finally block closes the
 * cursor and releases the query, whatever the outcome.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import app.entity.AddressEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlaceListQuery implements Callable {
    public PlaceListQuery(ErrorMessageDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Boolean bool;
        // The cursor is opened before try, so the finally block runs only once there is a cursor
        // to close.
        Cursor cursor = this.dao.database.query(this.query);
        try {
            // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException before
            // any row is read, so no list is built.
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
            // getCount sizes the list in advance. No rows give an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so each row, including the first, is visited
            // exactly once.
            while (cursor.moveToNext()) {
                AddressEntity addressEntity = new AddressEntity();
                addressEntity.id = cursor.getLong(columnIndexOrThrow);
                // bool2 is declared inside the loop, so each row starts with a null is_selected
                // and never carries over the previous row's flag.
                Boolean bool2 = null;
                addressEntity.latitude = cursor.isNull(columnIndexOrThrow2) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow2));
                addressEntity.longitude = cursor.isNull(columnIndexOrThrow3) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow3));
                addressEntity.street = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                addressEntity.region = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                addressEntity.details = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                addressEntity.name = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                addressEntity.lastUsedTime = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                // Reading into a nullable Integer first keeps NULL apart from 0.
                Integer num = cursor.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow9));
                if (num == null) {
                    bool = null;
                } else {
                    // The nested conditional reduces to num != 0, so a stored 1 or 5 gives TRUE
                    // and 0 gives FALSE.
                    bool = Boolean.valueOf((num.intValue() != 0 ? 1 : 0) != 0);
                }
                addressEntity.isFavourite = bool;
                addressEntity.usedCount = cursor.getInt(columnIndexOrThrow10);
                addressEntity.home = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                addressEntity.porch = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                addressEntity.landmark = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                addressEntity.alias = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                addressEntity.comment = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                // is_selected follows the same mapping, and bool2 stays null when the column is
                // NULL.
                Integer num2 = cursor.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                if (num2 != null) {
                    bool2 = Boolean.valueOf((num2.intValue() != 0 ? 1 : 0) != 0);
                }
                addressEntity.isSelected = bool2;
                // Each row produces a new entity, so entries in the list share no state.
                arrayList.add(addressEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            // The query goes back to Room's pool after the cursor closes, whether mapping
            // succeeded or threw, so call is this query's last use.
            this.query.release();
        }
    }

    public final ErrorMessageDao_Impl dao;

    public final RoomSQLiteQuery query;
}
