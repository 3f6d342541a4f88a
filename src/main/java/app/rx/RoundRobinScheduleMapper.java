/*
 * Maps an Action0 to work scheduled immediately on one of the EventLoopsScheduler's event loops,
 * rotating through them with the pool's counter.
 */
package app.rx;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;
import rx.functions.Func1;
import schedulers.EventLoopsScheduler;

public final class RoundRobinScheduleMapper implements Func1 {
	public final EventLoopsScheduler schedulerPool;

	public RoundRobinScheduleMapper(EventLoopsScheduler schedulerPool) {
		this.schedulerPool = schedulerPool;
	}

	@Override public final Object call(Object o) {
		Action0 action = (Action0) o;
		EventLoopsScheduler.FixedSchedulerPool threadPool = schedulerPool.pool.get();
		// Example: with 4 cores and n at 6, the action goes to loop 2 and n becomes 7; the -1 ns
		// delay means no wait.
		int length = threadPool.cores;
		// Picks the event loops in turn; without any it falls back to the shutdown worker.
		return (length == 0
					? EventLoopsScheduler.SHUTDOWN_WORKER
					: threadPool.eventLoops[(int) (threadPool.n++ % length)])
				.scheduleActual(action, -1, TimeUnit.NANOSECONDS);
	}
}
