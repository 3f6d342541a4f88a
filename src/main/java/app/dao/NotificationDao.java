package app.dao;

import java.util.ArrayList;
import java.util.List;

import app.entity.NotificationEntity;

/**
 * Notification storage. The finders yield null when no row matches. existsByTitle alone returns
 * its answer directly instead of through the trailing argument.
 */
public interface NotificationDao {

    Object insertAll(ArrayList list, ri.c_2 continuation);

    Object insert(NotificationEntity entity, ri.c_2<? super oi.d_2> continuation);

    Object update(NotificationEntity entity, ri.c_2<? super Integer> continuation);

    Object findById(int id, ri.c_2<? super NotificationEntity> continuation);

    Object findByOsNotificationId(String osNotificationId, ri.c_2<? super NotificationEntity> continuation);

    Object getAll(ri.c_2<? super List<NotificationEntity>> continuation);

    mj.l_2 observeAll();

    Object getUnread(ri.c_2<? super List<NotificationEntity>> continuation);

    Object deleteAll(ri.c_2<? super Integer> continuation);

    boolean existsByTitle(String title);
}
