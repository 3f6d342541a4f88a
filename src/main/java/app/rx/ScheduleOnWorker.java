/*
 * Maps an Action0 to a fresh worker that runs it once and then releases itself. The worker is
 * returned so the caller can cancel it before it runs.
 */
package app.rx;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.Scheduler;

public final class ScheduleOnWorker implements Func1 {
	public final Scheduler workerFactory;

	public ScheduleOnWorker(Scheduler workerFactory) {
		this.workerFactory = workerFactory;
	}

	@Override
	public final Object call(Object o) {
		Action0 t = (Action0) o;
		Scheduler.Worker worker = workerFactory.createWorker();
		worker.schedule(new DisposingAction(t, worker));
		return worker;
	}
}
