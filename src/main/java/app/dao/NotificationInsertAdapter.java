/*
 * Binds a NotificationEntity onto a ten-column insert into notifications. Each nullable field maps
 * to SQL NULL, and the isOneSignal Boolean maps to an integer. NotificationInsertTask acquires
 * this adapter's statement, binds each entity in turn and executes it.
 */
package app.dao;

import uz.mytaxi.core.database.MyTaxiDatabase;

import app.entity.NotificationEntity;

public final class NotificationInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public NotificationInsertAdapter(MyTaxiDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR IGNORE, a row that would break a table constraint is skipped instead of failing
        // the statement, so the remaining rows of a batch still run.
        return "INSERT OR IGNORE INTO `notifications` (`id`,`body`,`url`,`date`,`read`,`preview`,`title`,`image`,`isOneSignal`,`os_notification_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Any object that is not a NotificationEntity fails this cast with ClassCastException
        // before anything is bound.
        NotificationEntity notificationEntity = (NotificationEntity) entity;
        // Placeholders are 1-based and follow the column list in createQuery. id is always bound
        // as a number, never as NULL.
        statement.bindLong(1, notificationEntity.id);
        String str = notificationEntity.body;
        // A null field is bound as NULL rather than skipped. On a reused statement, a skipped slot
        // would keep the previous entity's value.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String str2 = notificationEntity.url;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        String str3 = notificationEntity.date;
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        Integer num = notificationEntity.read;
        if (num == null) {
            statement.bindNull(5);
        } else {
            // The Integer read value is widened to the long that bindLong takes; for example, 1
            // binds as 1L.
            statement.bindLong(5, num.intValue());
        }
        String str4 = notificationEntity.preview;
        if (str4 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str4);
        }
        String str5 = notificationEntity.title;
        if (str5 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, str5);
        }
        String str6 = notificationEntity.image;
        if (str6 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str6);
        }
        Boolean bool = notificationEntity.isOneSignal;
        Integer num2 = null;
        if (bool != null) {
            // TRUE gives 1 and FALSE gives 0. A null isOneSignal leaves num2 null, so slot 9 is
            // bound as NULL.
            num2 = Integer.valueOf((bool.booleanValue() ? 1 : 0) != 0 ? 1 : 0);
        }
        if (num2 == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, num2.intValue());
        }
        String str7 = notificationEntity.osNotificationId;
        if (str7 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str7);
        }
    }
}
