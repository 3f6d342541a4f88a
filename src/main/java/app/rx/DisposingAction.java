/*
 * Runs an action and then unsubscribes its worker, even when the action throws; ScheduleOnWorker
 * wraps each action in it.
 */
package app.rx;

import rx.functions.Action0;
import rx.Scheduler;

public final class DisposingAction implements Action0 {
	public final Action0 action;
	public final Scheduler.Worker disposable;

	public DisposingAction(Action0 action, Scheduler.Worker disposable) {
		this.action = action;
		this.disposable = disposable;
	}

	@Override
	public final void call() {
		try {
			action.call();
		} finally {
			disposable.unsubscribe();
		}
	}
}
