/*
 * Implements NotificationDao over a thread-safe list whose rows tests can read directly. Java
 * implements the Kotlin suspend methods by taking a Continuation and returning the result straight
 * away; Unit.INSTANCE is the result of those that return nothing. Inserts append, lookups by
 * OneSignal id and by title scan the rows, deleteAll empties the list, and update, findById and
 * observeAll return fixed values.
 */
package com.zenvinia.mytaxi.gcm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dao.NotificationDao;
import app.entity.NotificationEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** The notification table in memory: every call answers at once. */
class MemoryNotificationDao implements NotificationDao {
    /**
     * Writes and reads may come from different threads without locking, and each loop iterates
     * over a snapshot, so a concurrent add cannot break it.
     */
    final List<NotificationEntity> rows = new CopyOnWriteArrayList<>();

    @Override
    public Object insertAll(ArrayList list, Continuation continuation) {
        rows.addAll(list);
        return Unit.INSTANCE;
    }

    @Override
    public Object insert(NotificationEntity entity, Continuation<? super Unit> continuation) {
        rows.add(entity);
        return Unit.INSTANCE;
    }

    @Override
    public Object update(NotificationEntity entity, Continuation<? super Integer> continuation) {
        // Reports zero updated rows and leaves every row unchanged.
        return 0;
    }

    @Override
    public Object findById(int id, Continuation<? super NotificationEntity> continuation) {
        return null;
    }

    @Override
    public Object findByOsNotificationId(String osNotificationId, Continuation<? super NotificationEntity> continuation) {
        for (NotificationEntity row : rows) {
            // The argument is dereferenced, so it must not be null. Rows whose id is null never
            // match, and the first match wins.
            if (osNotificationId.equals(row.osNotificationId)) {
                return row;
            }
        }
        return null;
    }

    @Override
    public Object getAll(Continuation<? super List<NotificationEntity>> continuation) {
        // Returns a copy, so a caller's list does not change when rows are added or cleared later.
        return new ArrayList<>(rows);
    }

    @Override
    public Flow observeAll() {
        return null;
    }

    @Override
    public Object getUnread(Continuation<? super List<NotificationEntity>> continuation) {
        // Returns every stored row, since no read flag is checked.
        return new ArrayList<>(rows);
    }

    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        // The size is read before clear, so the result is the number of rows removed.
        int size = rows.size();
        rows.clear();
        return size;
    }

    @Override
    public boolean existsByTitle(String title) {
        for (NotificationEntity row : rows) {
            // A null title matches nothing, not even rows whose title is null.
            if (title != null && title.equals(row.title)) {
                return true;
            }
        }
        return false;
    }
}
