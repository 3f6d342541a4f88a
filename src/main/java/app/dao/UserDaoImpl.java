/*
 * Implements the user DAO over a Room database: it inserts or deletes one user row inside a write
 * transaction and reads the current user from the app_user table. Each method wraps its work in a
 * Callable and passes it to CoroutinesRoom.execute together with the caller's continuation, so the
 * caller suspends until the body finishes. Both adapters are built from the same database the DAO
 * keeps, so every read and write goes through one instance.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.entity.UserEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uz.mytaxi.core.database.MyTaxiDatabase;

public final class UserDaoImpl implements UserDao {
    /**
     * Every transaction and query in the DAO goes through this instance. It is typed as
     * RoomDatabase but assigned from the MyTaxiDatabase passed in.
     */
    public final RoomDatabase database;

    /**
     * Built from the same database the DAO opens transactions on.
     */
    public final UserInsertAdapter insertAdapter;

    public final UserDeleteAdapter deleteAdapter;

    public UserDaoImpl(MyTaxiDatabase myTaxiDatabase) {
        this.database = myTaxiDatabase;
        this.insertAdapter = new UserInsertAdapter(myTaxiDatabase);
        this.deleteAdapter = new UserDeleteAdapter(myTaxiDatabase);
    }

    /**
     * Suspends until the delete transaction has committed or rolled back, then resumes with Unit.
     */
    @Override
    public final Object deleteUser(final UserEntity userEntity, Continuation<? super Unit> continuation) {
        // The true flag tells Room the callable runs as a transaction. The body still begins and
        // ends that transaction itself.
        return CoroutinesRoom.execute(database, true, new Callable() {
                    @Override
                    public Unit call() {
                        database.beginTransaction();
                        // If handle throws, setTransactionSuccessful is skipped and the exception
                        // propagates only after endTransaction runs
                        // from the finally block.
                        try {
                            deleteAdapter.handle(userEntity);
                            // endTransaction commits only if this mark was set, so it must follow
                            // the write and come before the finally block.
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, continuation);
    }

    /**
     * Suspends until the insert transaction has committed or rolled back, then resumes with Unit.
     */
    @Override
    public final Object insertUser(final UserEntity userEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(userEntity);
                    // Without this mark, endTransaction in the finally block rolls the insert
                    // back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs whether or not insert threw, so the transaction is always closed before
                    // the exception reaches the caller.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getCurrentUser(Continuation<? super UserEntity> continuation) {
        // The query has no WHERE clause and no bind arguments, so it may match any number of rows;
        // it is released in the finally block below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM app_user", 0);
        // Room can use this signal to cancel the running query when the calling coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The false flag runs the read without a transaction.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<UserEntity>() {
            @Override
            public UserEntity call() {
                Boolean emailConfirmed;
                // The finally block closes this cursor and calls query.release() on every exit,
                // including when mapping a row throws.
                Cursor cursor = database.query(query);
                try {
                    // Columns are found by name, so their order in the table does not matter; a
                    // missing column makes getColumnIndexOrThrow throw before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int reviewsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reviews");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int dateOfBirthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_of_birth");
                    int photoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo_url");
                    int emailConfirmedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email_confirmed");
                    // Stays null when the table is empty.
                    UserEntity userEntity = null;
                    // Only the first row is mapped; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        // The id is read as a primitive long with no isNull check.
                        long id = cursor.getLong(idIndex);
                        // Each isNull check keeps an SQL NULL as Java null instead of the cursor's
                        // default value.
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        // Boxed as Integer so a NULL review count stays distinct from 0.
                        Integer reviews = cursor.isNull(reviewsIndex) ? null : Integer.valueOf(cursor.getInt(reviewsIndex));
                        String gender = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                        String dateOfBirth = cursor.isNull(dateOfBirthIndex) ? null : cursor.getString(dateOfBirthIndex);
                        String photoUrl = cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex);
                        Integer emailConfirmedValue = cursor.isNull(emailConfirmedIndex) ? null : Integer.valueOf(cursor.getInt(emailConfirmedIndex));
                        // The flag is stored as an integer and gives three states: NULL gives
                        // null, 0 gives false, and any other value, such as 1, gives true.
                        if (emailConfirmedValue == null) {
                            emailConfirmed = null;
                        } else {
                            emailConfirmed = emailConfirmedValue.intValue() != 0;
                        }
                        // Arguments are positional and must follow UserEntity's constructor order.
                        userEntity = new UserEntity(id, name, lastName, phone, email, status, reviews, gender, dateOfBirth, photoUrl, emailConfirmed);
                    }
                    return userEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
