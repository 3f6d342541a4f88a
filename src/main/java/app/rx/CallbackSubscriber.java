/*
 * RxJava Subscriber that forwards each signal to a stored callback, so a caller can subscribe with
 * just a next action and an error action.
 */
package app.rx;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.Subscriber;

/**
 * Each signal goes to the matching callback. The only constructor sets completion to
 * Actions.empty().
 */
public final class CallbackSubscriber<T> extends Subscriber<T> {
	public final Action1<? super T> onNext;
	public final Action1<Throwable> onError;
	public final Action0 onComplete;

	public CallbackSubscriber(Action1<? super T> onNext, Action1<Throwable> onError) {
		this.onNext = onNext;
		this.onError = onError;
		this.onComplete = Actions.empty();
	}

	@Override public final void onCompleted() {
		// Runs the no-op action, so completion has no effect.
		onComplete.call();
	}

	@Override public final void onError(Throwable e) {
		onError.call(e);
	}

	@Override public final void onNext(T t) {
		onNext.call(t);
	}
}
