/*
 * Groups RxJava subscriptions so that one unsubscribe call cancels them all, and any subscription
 * added afterwards is cancelled at once. The no-argument constructor leaves the list null, and add
 * creates it lazily. The disposed flag is volatile, so callers can skip the lock once it is set.
 */
package app.rx;

import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

import rx.Subscription;

public final class CompositeDisposable implements Subscription {
	public volatile boolean disposed;
	public LinkedList disposables;

	public CompositeDisposable(Subscription subscription) {
		disposables = new LinkedList();
		disposables.add(subscription);
	}

	public CompositeDisposable(Subscription... disposables) {
		this.disposables = new LinkedList(Arrays.asList(disposables));
	}

	public CompositeDisposable() {
	}

	public final void add(Subscription subscription) {
		// An already-cancelled subscription is dropped without being stored.
		if (subscription.isUnsubscribed()) {
			return;
		}
		if (!disposed) {
			synchronized (this) {
				// Checked again inside the lock because unsubscribe may set disposed between the
				// two reads.
				if (!disposed) {
					LinkedList<Subscription> subscriptions = disposables;
					if (subscriptions == null) {
						subscriptions = new LinkedList<>();
						disposables = subscriptions;
					}
					subscriptions.add(subscription);
					return;
				}
			}
		}

		// Reached only after disposal, so late additions do not outlive the group.
		subscription.unsubscribe();
	}

	@Override
	public final boolean isUnsubscribed() {
		return disposed;
	}

	@Override
	public final void unsubscribe() {
		if (!disposed) {
			Collection<Subscription> toUnsubscribe;
			synchronized (this) {
				if (disposed) {
					return;
				}
				// The list is detached under the lock and unsubscribed outside it, so the members
				// run their unsubscribe without this lock held.
				disposed = true;
				toUnsubscribe = disposables;
				disposables = null;
			}
			// we will only get here once
			if (toUnsubscribe != null) {
				ArrayList<Throwable> es = null;
				for (Subscription s : toUnsubscribe) {
					try {
						s.unsubscribe();
					} catch (Throwable e) {
						if (es == null) {
							es = new ArrayList<>();
						}
						es.add(e);
					}
				}
				// Every member is tried before the collected errors are rethrown through
				// Exceptions.throwIfAny.
				Exceptions.throwIfAny(es);
			}
		}
	}
}
