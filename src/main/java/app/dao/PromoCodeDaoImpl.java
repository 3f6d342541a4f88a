/*
 * Reads and writes promo code rows in the promocode table through Room. Most methods hand a
 * Callable and the caller's Continuation to CoroutinesRoom; one method is a blocking check and one
 * returns a Flow. getAll, findById, findByRowId and hasOrder each acquire a pooled RoomSQLiteQuery
 * and bind its arguments. They map cursor rows column by column into PromoCodeEntity objects and
 * release the query in a finally block. Every write runs inside an explicit database transaction;
 * all writes except insert borrow a prepared statement from an object built in the constructor and
 * return it after the transaction ends. All methods share the one RoomDatabase in the database
 * field, and the Flow's query is handed to PromoCodeListCallable instead of being released here.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.entity.PromoCodeEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import uz.mytaxi.core.database.MyTaxiDatabase;

public final class PromoCodeDaoImpl implements OrderDao {
	/**
	 * Shared by every method: queries, transactions and each statement object built below all go
	 * through this one database.
	 */
	public final RoomDatabase database;
	/**
	 * Statement source used only by upsertAll, which binds and executes one acquired statement per
	 * entity.
	 */
	public final PromoCodeInsertAdapter arrayInsertAdapter;
	/**
	 * Used only by insert, through handle(entity) inside a transaction.
	 */
	public final PromoCodeUpdateAdapter insertAdapter;
	/**
	 * Pooled one-argument statement run by countByStatus; the number of rows it changes is that
	 * method's result.
	 */
	public final PromoCodeDeleteAdapter deleteByIdStatement;
	/**
	 * Pooled two-argument statement run by getPage, which binds limit as the first argument and
	 * offset as the second.
	 */
	public final PromoCodeSetActiveQuery updateSelectionStatement;
	/**
	 * Pooled statement with no bound arguments, run by deleteAll.
	 */
	public final PromoCodeDeactivateAllQuery clearStatement;

	/**
	 * Every statement object is built from the same database that is stored for the queries, so
	 * reads and writes share one database instance.
	 */
	public PromoCodeDaoImpl(MyTaxiDatabase database) {
		this.database = database;
		this.arrayInsertAdapter = new PromoCodeInsertAdapter(database);
		this.insertAdapter = new PromoCodeUpdateAdapter(database);
		this.deleteByIdStatement = new PromoCodeDeleteAdapter(database);
		this.updateSelectionStatement = new PromoCodeSetActiveQuery(database);
		new AtomicBoolean(false);
		this.clearStatement = new PromoCodeDeactivateAllQuery(database);
	}

	/**
	 * Returns every promocode row as a list, empty when the table has none; the false flag tells
	 * CoroutinesRoom the read is not transactional.
	 */
	@Override
	public final Object getAll(Continuation<? super List<PromoCodeEntity>> continuation) {
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM promocode", 0);
		CancellationSignal signal = new CancellationSignal();
		return androidx.room.CoroutinesRoom.execute(database, false, signal, new Callable() {
			@Override
			public final Object call() {
				// The query is released in the finally below, so this Callable must not run more
				// than once for this acquire.
				Cursor cursor = database.query(query);
				try {
					// Indexes are resolved by name once, before the loop; getColumnIndexOrThrow
					// throws if a column is absent, before any row is read.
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
					// Presized from the row count so the list does not grow while it is filled.
					ArrayList<PromoCodeEntity> result = new ArrayList<>(cursor.getCount());
					// moveToNext starts before the first row, so an empty cursor skips the loop
					// and an empty list is returned, never null.
					while (cursor.moveToNext()) {
						// id is the only column read without a null check, mapping straight to a
						// primitive int.
						int id = cursor.getInt(idIndex);
						Integer isSelectedInt = cursor.isNull(isSelectedIndex) ? null : cursor.getInt(isSelectedIndex);
						Boolean isSelected;
						// Booleans are stored as integers: NULL stays null, 0 becomes false and
						// any other value, for example 2, becomes true.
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
						// Argument order must follow the seventeen columns read above; swapping
						// two values of the same type, such as clientId and corpId, would compile
						// but misassign them.
						result.add(new PromoCodeEntity(id, isSelected, name, createTime, usage, totalUsage, isActive, type, value, expireTime, isForOneClient, clientId, corpId, canUseTimes, usedTimes, isSumForOneOrder, eachClientUseTimes));
					}
					return result;
				} finally {
					// The cursor is closed before the query goes back to the pool, and both happen
					// even when a column lookup throws.
					cursor.close();
					query.release();
				}
			}
		}, continuation);
	}

	/**
	 * Returns the first row whose name equals the argument, or null when none matches.
	 */
	@Override
	public final Object findById(String name, Continuation<? super PromoCodeEntity> continuation) {
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM promocode WHERE name = ?", 1);
		// A null name binds SQL NULL, and name = NULL is never true in SQL, so the result is then
		// null.
		if (name == null) query.bindNull(1); else query.bindString(1, name);
		CancellationSignal signal = new CancellationSignal();
		return androidx.room.CoroutinesRoom.execute(database, false, signal, new Callable() {
			@Override
			public final Object call() {
				Cursor cursor = database.query(query);
				try {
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
					PromoCodeEntity result = null;
					// Only the first match is mapped; with no ORDER BY, which of several rows
					// sharing a name comes first is left to SQLite.
					if (cursor.moveToFirst()) {
						int id = cursor.getInt(idIndex);
						Integer isSelectedInt = cursor.isNull(isSelectedIndex) ? null : cursor.getInt(isSelectedIndex);
						Boolean isSelected;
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
						result = new PromoCodeEntity(id, isSelected, name, createTime, usage, totalUsage, isActive, type, value, expireTime, isForOneClient, clientId, corpId, canUseTimes, usedTimes, isSumForOneOrder, eachClientUseTimes);
					}
					// null here means the cursor had no rows.
					return result;
				} finally {
					cursor.close();
					query.release();
				}
			}
		}, continuation);
	}

	/**
	 * Looks up one row by its id column, widening the int for bindLong, so 42 binds as 42L.
	 */
	@Override
	public final Object findByRowId(int rowId, Continuation<? super PromoCodeEntity> continuation) {
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM promocode WHERE id = ?", 1);
		query.bindLong(1, rowId);
		CancellationSignal signal = new CancellationSignal();
		return androidx.room.CoroutinesRoom.execute(database, false, signal, new Callable() {
			@Override
			public final Object call() {
				Cursor cursor = database.query(query);
				try {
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
					PromoCodeEntity result = null;
					// At most one row is mapped; an id with no row yields null.
					if (cursor.moveToFirst()) {
						int id = cursor.getInt(idIndex);
						Integer isSelectedInt = cursor.isNull(isSelectedIndex) ? null : cursor.getInt(isSelectedIndex);
						Boolean isSelected;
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
						result = new PromoCodeEntity(id, isSelected, name, createTime, usage, totalUsage, isActive, type, value, expireTime, isForOneClient, clientId, corpId, canUseTimes, usedTimes, isSumForOneOrder, eachClientUseTimes);
					}
					return result;
				} finally {
					cursor.close();
					query.release();
				}
			}
		}, continuation);
	}

	/**
	 * Blocking existence check by name; unlike the other methods it runs on the caller's thread
	 * and takes no Continuation.
	 */
	@Override
	public final boolean hasOrder(String name) {
		// EXISTS yields one row holding 0 or 1, so column 0 of the first row is the answer.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM promocode WHERE name = ? LIMIT 1)", 1);
		// As in findById, a null name never matches, so the result is then false.
		if (name == null) query.bindNull(1); else query.bindString(1, name);
		// Room throws here if the calling thread is inside a suspending transaction, so this
		// blocking method cannot be called from one.
		database.assertNotSuspendingTransaction();
		Cursor cursor = database.query(query);
		try {
			if (cursor.moveToFirst()) return cursor.getInt(0) != 0;
			// Reached only if the cursor has no row at all.
			return false;
		} finally {
			cursor.close();
			query.release();
		}
	}

	/**
	 * Passes one entity to insertAdapter.handle inside a write transaction and completes with
	 * Unit.
	 */
	@Override
	public final Object insert(PromoCodeEntity entity, Continuation<? super Unit> continuation) {
		return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
			@Override
			public final Object call() {
				database.beginTransaction();
				try {
					insertAdapter.handle(entity);
					// setTransactionSuccessful is reached only if handle(entity) returns without
					// throwing. endTransaction runs on both
					// paths.
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, continuation);
	}

	/**
	 * Runs clearStatement's argument-free statement once inside a write transaction.
	 */
	@Override
	public final Object deleteAll(Continuation<? super Unit> continuation) {
		return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
			@Override
			public final Object call() {
				// The statement is obtained before beginTransaction so the finally block can always
				// hand it back. endTransaction runs first, and then the statement goes back through
				// release(statement).
				SupportSQLiteStatement statement = clearStatement.acquire();
				database.beginTransaction();
				try {
					// The affected-row count is discarded; callers see only completion or a thrown
					// exception.
					statement.executeUpdateDelete();
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
					clearStatement.release(statement);
				}
			}
		}, continuation);
	}

	/**
	 * Runs updateSelectionStatement with limit and offset as its two arguments in a write
	 * transaction and completes with Unit.
	 */
	@Override
	public final Object getPage(int offset, int limit, Continuation<? super Unit> continuation) {
		return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
			@Override
			public final Object call() {
				SupportSQLiteStatement statement = updateSelectionStatement.acquire();
				// Binding order: limit fills parameter 1 and offset parameter 2, so getPage(20,
				// 10) binds 10 first and then 20.
				statement.bindLong(1, limit);
				statement.bindLong(2, offset);
				database.beginTransaction();
				try {
					// The count of changed rows is discarded.
					statement.executeUpdateDelete();
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
					// Each call binds both arguments before executing, so bindings left from an
					// earlier call are overwritten before the statement runs again.
					updateSelectionStatement.release(statement);
				}
			}
		}, continuation);
	}

	/**
	 * Executes deleteByIdStatement with status as its only argument and returns how many rows that
	 * changed.
	 */
	@Override
	public final Object countByStatus(int status, Continuation<? super Integer> continuation) {
		return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
			@Override
			public final Object call() {
				SupportSQLiteStatement statement = deleteByIdStatement.acquire();
				statement.bindLong(1, status);
				database.beginTransaction();
				try {
					// Autoboxed affected-row count: for example 0 when no row matches, 1 when one
					// does.
					Integer result = statement.executeUpdateDelete();
					database.setTransactionSuccessful();
					// Returned only after setTransactionSuccessful, so a failed statement throws
					// instead of returning a count.
					return result;
				} finally {
					database.endTransaction();
					deleteByIdStatement.release(statement);
				}
			}
		}, continuation);
	}

	/**
	 * Builds a Flow that runs PromoCodeListCallable again whenever Room reports the promocode
	 * table as changed, emitting a fresh list each time.
	 */
	@Override
	public final Flow observeAll() {
		// Unlike getAll, this query is not released here; it is handed to the callable, which
		// keeps it across emissions.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM promocode", 0);
		// Only changes to the tables named in this array trigger a new query run and emission.
		return androidx.room.CoroutinesRoom.createFlow(database, false, new String[]{"promocode"}, new PromoCodeListCallable(this, query));
	}

	/**
	 * Inserts every entity in one transaction, so either all rows are written or, if any insert
	 * throws, none are.
	 */
	@Override
	public final Object upsertAll(PromoCodeEntity[] entities, Continuation<? super Unit> continuation) {
		return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
			@Override
			public final Object call() {
				database.beginTransaction();
				try {
					// One statement is acquired for the whole batch instead of one per entity.
					PromoCodeInsertAdapter adapter = arrayInsertAdapter;
					SupportSQLiteStatement statement = adapter.acquire();
					try {
						// An empty array commits an empty transaction; a null array throws
						// NullPointerException here, before anything is written.
						for (PromoCodeEntity entity : entities) {
							// Each iteration binds the shared statement from the current entity
							// before executing it.
							adapter.bind(statement, entity);
							statement.executeInsert();
						}
					} finally {
						// Returned to the adapter even when an insert throws, before the outer
						// finally ends the transaction.
						adapter.release(statement);
					}
					// Reached only after every insert succeeded; if one throws, endTransaction
					// runs without this and rolls back the rows inserted so far.
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, continuation);
	}
}
