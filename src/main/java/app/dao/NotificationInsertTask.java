package app.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes every item with one reused statement, all between a single database.beginTransaction() and database.endTransaction().
 */
public final class NotificationInsertTask implements Callable {
    public NotificationInsertTask(NotificationDaoImpl dao, ArrayList list) {
        this.dao = dao;
        this.items = list;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            NotificationInsertAdapter adapter = this.dao.insertAdapter;
            Iterable entities = this.items;
            androidx.sqlite.db.SupportSQLiteStatement statement = adapter.acquire();
            try {
                for (Object entity : entities) {
                    adapter.bind(statement, entity);
                    // Each entity is bound over the previous values and run before the next; an
                    // empty list runs nothing but still reaches database.setTransactionSuccessful().
                    statement.executeInsert();
                }
            } finally {
                adapter.release(statement);
            }
            // Reached only if every row ran; a throw skips it, while database.endTransaction() still runs.
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public final List items;

    public final NotificationDaoImpl dao;
}
