/*
 * Maps every row returned by a held RoomSQLiteQuery into a list of PromoCodeEntity objects each
 * time it is called, serving as the reader behind the Flow built by PromoCodeDaoImpl.observeAll.
 * The query is stored once at construction and run through the DAO's database on each call. The
 * cursor is closed after every call while the query stays acquired. Row mapping matches the DAO's
 * getAll column for column, turning integer columns into Booleans where the entity expects them.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.entity.PromoCodeEntity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class PromoCodeListCallable implements Callable {
	/**
	 * Used only to reach the database that runs the query.
	 */
	public final PromoCodeDaoImpl dao;
	/**
	 * Held for the callable's lifetime and run again on every call.
	 */
	public final RoomSQLiteQuery query;

	@Override
	public final Object call() {
		// No arguments are bound here, so each call runs exactly the SQL and bindings the query
		// had when it was passed in.
		Cursor cursor = dao.database.query(query);
		try {
			// Column indexes are resolved on every call, so a missing column throws on the first
			// emission.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int isSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_selected");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
			int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
			int usageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usage");
			int totalUsageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_usage");
			int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
			int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
			int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
			int expireTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expire_time");
			int isForOneClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_for_one_client");
			int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_id");
			int corpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "corp_id");
			int canUseTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "can_use_times");
			int usedTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "used_times");
			int isSumForOneOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_sum_for_one_order");
			int eachClientUseTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "each_client_use_times");
			// Presized from the row count; an empty result yields an empty list rather than null.
			ArrayList<PromoCodeEntity> result = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				int id = cursor.getInt(idIndex);
				Integer isSelectedInt = cursor.isNull(isSelectedIndex) ? null : cursor.getInt(isSelectedIndex);
				Boolean isSelected;
				// NULL keeps the Boolean null, 0 gives false and any other integer, such as 1 or
				// 5, gives true.
				if (isSelectedInt == null) isSelected = null; else isSelected = isSelectedInt != 0;
				String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
				String createTime = cursor.isNull(createTimeIndex) ? null : cursor.getString(createTimeIndex);
				Integer usage = cursor.isNull(usageIndex) ? null : cursor.getInt(usageIndex);
				Integer totalUsage = cursor.isNull(totalUsageIndex) ? null : cursor.getInt(totalUsageIndex);
				Integer isActiveInt = cursor.isNull(isActiveIndex) ? null : cursor.getInt(isActiveIndex);
				Boolean isActive;
				if (isActiveInt == null) isActive = null; else isActive = isActiveInt != 0;
				String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
				Integer value = cursor.isNull(valueIndex) ? null : cursor.getInt(valueIndex);
				String expireTime = cursor.isNull(expireTimeIndex) ? null : cursor.getString(expireTimeIndex);
				Integer isForOneClientInt = cursor.isNull(isForOneClientIndex) ? null : cursor.getInt(isForOneClientIndex);
				Boolean isForOneClient;
				if (isForOneClientInt == null) isForOneClient = null; else isForOneClient = isForOneClientInt != 0;
				String clientId = cursor.isNull(clientIdIndex) ? null : cursor.getString(clientIdIndex);
				String corpId = cursor.isNull(corpIdIndex) ? null : cursor.getString(corpIdIndex);
				Integer canUseTimes = cursor.isNull(canUseTimesIndex) ? null : cursor.getInt(canUseTimesIndex);
				Integer usedTimes = cursor.isNull(usedTimesIndex) ? null : cursor.getInt(usedTimesIndex);
				Integer isSumForOneOrderInt = cursor.isNull(isSumForOneOrderIndex) ? null : cursor.getInt(isSumForOneOrderIndex);
				Boolean isSumForOneOrder;
				if (isSumForOneOrderInt == null) isSumForOneOrder = null; else isSumForOneOrder = isSumForOneOrderInt != 0;
				Integer eachClientUseTimes = cursor.isNull(eachClientUseTimesIndex) ? null : cursor.getInt(eachClientUseTimesIndex);
				// Argument order must match the seventeen columns read above, exactly as in the
				// DAO's getAll.
				result.add(new PromoCodeEntity(id, isSelected, name, createTime, usage, totalUsage, isActive, type, value, expireTime, isForOneClient, clientId, corpId, canUseTimes, usedTimes, isSumForOneOrder, eachClientUseTimes));
			}
			return result;
		} finally {
			// Closing the cursor in finally means a mapping failure during one emission does not
			// leave it open.
			cursor.close();
		}
	}

	/**
	 * Takes an already acquired query; the caller must not release it while this callable may
	 * still run.
	 */
	public PromoCodeListCallable(PromoCodeDaoImpl dao, RoomSQLiteQuery query) {
		this.dao = dao;
		this.query = query;
	}

	// The query is reused on every emission, so it is only released once this callable is collected.
	@Override
	public final void finalize() {
		query.release();
	}
}
