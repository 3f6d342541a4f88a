/*
 * Declares the operations on stored notifications. Most methods take a Continuation and deliver
 * their result through it, observeAll returns a Flow of the whole list, and existsByTitle answers
 * directly. NotificationDaoImpl implements each of them against the notifications table.
 */
package app.dao;

import java.util.ArrayList;
import java.util.List;

import app.entity.NotificationEntity;

public interface NotificationDao {

    Object insertAll(ArrayList list, kotlin.coroutines.Continuation continuation);

    Object insert(NotificationEntity entity, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object update(NotificationEntity entity, kotlin.coroutines.Continuation<? super Integer> continuation);

    Object findById(int id, kotlin.coroutines.Continuation<? super NotificationEntity> continuation);

    Object findByOsNotificationId(String osNotificationId, kotlin.coroutines.Continuation<? super NotificationEntity> continuation);

    Object getAll(kotlin.coroutines.Continuation<? super List<NotificationEntity>> continuation);

    kotlinx.coroutines.flow.Flow<List<NotificationEntity>> observeAll();

    Object getUnread(kotlin.coroutines.Continuation<? super List<NotificationEntity>> continuation);

    Object deleteAll(kotlin.coroutines.Continuation<? super Integer> continuation);

    /**
     * Unlike the other methods, it returns its answer directly, on the calling thread.
     */
    boolean existsByTitle(String title);
}
