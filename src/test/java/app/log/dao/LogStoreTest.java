/*
 * Exercises the Room DAOs of LoggerDatabase in an in-memory database that allows main-thread
 * queries. The suspend insert, update and delete calls are run from Java through runBlocking by
 * passing the lambda's continuation, while getLogsSince is called directly. The first test shows
 * that getLogsSince includes the given time and that deleteBefore removes rows up to and including
 * it. The second shows that an update keeps the fields set after insert.
 */
package app.log.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import app.logging.model.HttpLogEntity;
import app.logging.model.SimpleLogEntity;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

/** The local log store: rows are kept by time, read from a time on and dropped up to a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogStoreTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own empty in-memory
     * database, closed in close.
     */
    private final LoggerDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LoggerDatabase.class)
            .allowMainThreadQueries().build();

    @After
    public void close() {
        db.close();
    }

    @Test
    public void simpleLogsAreReadFromATimeOnAndDeletedUpToATime() throws Exception {
        SimpleLogDao dao = db.simpleLogDao();
        // Rows at 1000, 2000 and 3000 leave one row on each side of the 2000 bound used below.
        for (long time : new long[]{1000L, 2000L, 3000L}) {
            SimpleLogEntity log = new SimpleLogEntity(0L, time, "order", "status " + time, null);
            // The lambda's second argument is the coroutine continuation. Passing it to the
            // suspend insert lets runBlocking wait for the insert to finish.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(log, cont));
        }

        // getLogsSince(2000) returns the 2000 and 3000 rows, so the bound is inclusive, and the
        // 2000 row comes first.
        ArrayList since = dao.getLogsSince(2000L);
        assertEquals(2, since.size());
        assertEquals("status 2000", ((SimpleLogEntity) since.get(0)).message);

        Object deleted = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.deleteBefore(2000L, cont));
        // Two rows are deleted, the 1000 and 2000 rows, so deleteBefore includes its bound too and
        // only 3000 is left.
        assertEquals(2, deleted);
        ArrayList left = dao.getLogsSince(0L);
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(3000L), ((SimpleLogEntity) left.get(0)).time);
    }

    @Test
    public void anHttpLogKeepsItsResponseAndErrorThroughAnUpdate() throws Exception {
        HttpLogDao dao = db.httpLogDao();
        HttpLogEntity log = new HttpLogEntity();
        log.requestDate = 5000L;
        log.method = "GET";
        log.url = "https://api.test/v1/orders/";
        // runBlocking hands back the insert's result, the new row id, as an Object. It is written
        // into log.id so the update hits the same row.
        Object id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(log, cont));

        log.id = (Long) id;
        log.responseCode = 504;
        log.errorMessage = "timeout";
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.update(log, cont));

        // requestDate 5000 is the only time set on this row, and reading from 5000 on returns it
        // as the first element.
        HttpLogEntity stored = (HttpLogEntity) dao.getLogsSince(5000L).get(0);
        assertEquals("GET", stored.method);
        assertEquals(Integer.valueOf(504), stored.responseCode);
        assertEquals("timeout", stored.errorMessage);
    }
}
