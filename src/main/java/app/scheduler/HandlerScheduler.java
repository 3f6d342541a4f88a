/*
 * RxJava Scheduler that runs actions on an Android Handler bound to the given Looper. Each worker
 * wraps an action in ScheduledRunnable and posts it as a Message tagged with the worker.
 * Cancelling one subscription removes just that runnable, while unsubscribing the worker removes
 * every message tagged with it. An exception thrown by an action is wrapped in
 * IllegalStateException and passed to the current thread's uncaught-exception handler instead of
 * escaping run.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.lazy.EmptyValue;
import app.lazy.LazyHolder;

import rx.subscriptions.Subscriptions;

import rx.functions.Action0;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaPlugins;

import rx.Scheduler;
import rx.Subscription;

import rx.exceptions.OnErrorNotImplementedException;

public final class HandlerScheduler extends Scheduler {

    /**
     * Every worker this scheduler creates shares this handler, so all of them queue on the same
     * looper.
     */
    public final Handler handler;

    public HandlerScheduler(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    public static final class ScheduledRunnable implements Runnable, Subscription {

        public final Action0 action;
        public final Handler handler;
        /**
         * Volatile so that an unsubscribe made on another thread is seen by isUnsubscribed.
         */
        public volatile boolean unsubscribed;

        public ScheduledRunnable(Action0 action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        @Override
        public final void run() {
            IllegalStateException illegalStateException;
            try {
                this.action.call();
            } catch (Throwable th) {
                // OnErrorNotImplementedException gets a message pointing at missing onError
                // handling; any other throwable is labelled fatal.
                if (th instanceof OnErrorNotImplementedException) {
                    illegalStateException = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", th);
                } else {
                    illegalStateException = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", th);
                }
                Object orInit = RxJavaPlugins.getInstance().getErrorHandler();
                Objects.requireNonNull(orInit);
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, illegalStateException);
            }
        }

        @Override
        public final boolean isUnsubscribed() {
            return this.unsubscribed;
        }

        @Override
        public final void unsubscribe() {
            this.unsubscribed = true;
            // removeCallbacks drops the runnable only if it is still queued; one that already ran
            // is left as is, with just the flag set.
            this.handler.removeCallbacks(this);
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {

        public final Handler handler;
        public final EmptyValue hooks = LazyHolder.instance.getOrInit();
        public volatile boolean unsubscribed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final Subscription schedule(Action0 action) {
            return schedule(action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public final Subscription schedule(Action0 action, long delay, TimeUnit timeUnit) {
            // An already-unsubscribed worker posts nothing and returns a subscription that is
            // already unsubscribed.
            if (this.unsubscribed) {
                return Subscriptions.unsubscribed();
            }
            Objects.requireNonNull(this.hooks);
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(action, this.handler);
            // The runnable becomes the message callback, and tagging obj with this worker is what
            // lets unsubscribe find and remove all of this worker's messages.
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            obtain.obj = this;
            // The delay is converted to milliseconds: schedule(action, 2, SECONDS) posts the
            // action 2000 ms ahead, and the zero-delay overload posts it at once.
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(delay));
            // The flag is checked again after posting, because an unsubscribe that ran between the
            // first check and the post may have missed this message; in that case it is removed
            // here.
            if (!this.unsubscribed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return Subscriptions.unsubscribed();
        }

        @Override
        public final boolean isUnsubscribed() {
            return this.unsubscribed;
        }

        @Override
        public final void unsubscribe() {
            this.unsubscribed = true;
            this.handler.removeCallbacksAndMessages(this);
        }
    }
}
