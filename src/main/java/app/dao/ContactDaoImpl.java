/*
 * Implements contact storage on a Room database. saveContact writes through ContactInsertAdapter
 * inside a transaction, and getAllContacts and findContact run cancellable reads through
 * CoroutinesRoom.execute. Each read acquires its own RoomSQLiteQuery, binds any arguments before
 * execution, maps columns by name into SavedContactEntity, and releases the query in finally. The
 * insert adapter is created once and shares the database with the reads.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.entity.SavedContactEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.mytaxi.core.database.MyTaxiDatabase;

/**
 * Writes run between beginTransaction() and endTransaction(). Reads close their cursor and release the query in finally.
 */
public final class ContactDaoImpl implements ContactDao {
    public final RoomDatabase database;
    public final ContactInsertAdapter contactInsertAdapter;


    public ContactDaoImpl(MyTaxiDatabase database) {
        this.database = database;
        contactInsertAdapter = new ContactInsertAdapter(database);
    }

    @Override
    public Object saveContact(final SavedContactEntity contact, Continuation<? super Unit> continuation) {
        // true makes CoroutinesRoom treat the callable as a transaction, and the continuation
        // resumes with Unit after endTransaction().
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // endTransaction() is in finally, so it runs on failure too. setTransactionSuccessful()
                    // runs only after the insert returns.
                    contactInsertAdapter.insert(contact);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllContacts(Continuation<? super List<SavedContactEntity>> continuation) {
        // The newest rows by id come first, capped at 10. With ids 1 to 15 saved, ids 15 down to 6
        // are returned.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM saved_contact  ORDER BY id DESC LIMIT 10", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable() {
            @Override
            public List<SavedContactEntity> call() {
                Cursor queryResult = database.query(statement);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
                    int senderNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "sender_name");
                    int senderPhoneIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "sender_phone_number");
                    int priorityIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "priority");
                    // The list is sized to the row count, so an empty table gives an empty list.
                    ArrayList<SavedContactEntity> result = new ArrayList<>(queryResult.getCount());
                    while (queryResult.moveToNext()) {
                        // Each field starts as null and is filled only when its column is
                        // non-null. A row with NULL priority therefore yields a null priority.
                        Integer id = null;
                        String senderName = null;
                        String senderPhone = null;
                        Integer priority = null;
                        if (!queryResult.isNull(idIndex)) {
                            id = queryResult.getInt(idIndex);
                        }
                        if (!queryResult.isNull(senderNameIndex)) {
                            senderName = queryResult.getString(senderNameIndex);
                        }
                        if (!queryResult.isNull(senderPhoneIndex)) {
                            senderPhone = queryResult.getString(senderPhoneIndex);
                        }
                        if (!queryResult.isNull(priorityIndex)) {
                            priority = queryResult.getInt(priorityIndex);
                        }
                        // The constructor takes id, priority, name, phone, which is not the column
                        // order. Name and phone are both String, so swapping them would still
                        // compile.
                        SavedContactEntity item = new SavedContactEntity(id, priority, senderName, senderPhone);
                        result.add(item);
                    }
                    return result;
                } finally {
                    queryResult.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findContact(String name, String phone, Continuation<? super SavedContactEntity> continuation) {
        // Both conditions use =, so only an exact match on name and phone is found.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM saved_contact WHERE sender_name = ? AND sender_phone_number = ?", 2);
        _statement.bindString(1, name);
        _statement.bindString(2, phone);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable() {
            @Override
            public SavedContactEntity call() {
                SavedContactEntity result = null;
                Cursor cursor = database.query(_statement);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(cursor, "sender_name");
                    int _cursorIndexOfSenderPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "sender_phone_number");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    // Only the first matching row is mapped. With no match the continuation
                    // receives null.
                    if (cursor.moveToFirst()) {
                        Integer _tmpId;
                        _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getInt(_cursorIndexOfId);
                        String _tmpSenderName = cursor.isNull(_cursorIndexOfSenderName) ? null : cursor.getString(_cursorIndexOfSenderName);
                        String _tmpSenderPhoneNumber = cursor.isNull(_cursorIndexOfSenderPhoneNumber) ? null : cursor.getString(_cursorIndexOfSenderPhoneNumber);
                        Integer _tmp;
                        _tmp = cursor.isNull(_cursorIndexOfPriority) ? null : cursor.getInt(_cursorIndexOfPriority);
                        // Priority is the second argument, the same constructor order used in
                        // getAllContacts.
                        result = new SavedContactEntity(_tmpId, _tmp, _tmpSenderName, _tmpSenderPhoneNumber);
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
