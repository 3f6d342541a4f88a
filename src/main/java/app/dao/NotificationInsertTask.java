package app.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes every item with one reused statement, all between a single database.c() and database.j().
 */
public final class NotificationInsertTask implements Callable {
    public NotificationInsertTask(NotificationDaoImpl dao, ArrayList list) {
        this.dao = dao;
        this.items = list;
    }

    @Override
    public final Object call() {
        this.dao.database.c();
        try {
            NotificationInsertAdapter adapter = this.dao.insertAdapter;
            Iterable entities = this.items;
            x2.e statement = adapter.a();
            try {
                for (Object entity : entities) {
                    adapter.d(statement, entity);
                    // Each entity is bound over the previous values and run before the next; an
                    // empty list runs nothing but still reaches database.n().
                    statement.D0();
                }
            } finally {
                adapter.c(statement);
            }
            // Reached only if every row ran; a throw skips it, while database.j() still runs.
            this.dao.database.n();
            return oi.d_2.a;
        } finally {
            this.dao.database.j();
        }
    }

    public final List items;

    public final NotificationDaoImpl dao;
}
