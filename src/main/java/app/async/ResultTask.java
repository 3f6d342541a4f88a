/*
 * Runs a Callable on a shared cached thread pool and reports its TaskResult to listeners. The
 * constructor submits a FutureTask and starts an ObserverThread that polls the future, stores its
 * outcome through setResult and then stops itself. setResult posts a ResultDispatcher to a Handler
 * on the main looper. Listeners added after completion are called at once with the stored value or
 * exception.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class ResultTask<T> {
	public static ExecutorService executor = Executors.newCachedThreadPool();

	public final LinkedHashSet<ResultListener> failureListeners = new LinkedHashSet<>(1);
	public final LinkedHashSet<ResultListener> successListeners = new LinkedHashSet<>(1);

	public final Handler handler = new Handler(Looper.getMainLooper());

	public ObserverThread observer;
	/**
	 * Written once by setResult from the observer thread; volatile so listener registration on
	 * other threads sees it.
	 */
	public volatile TaskResult<T> result = null;

	public final FutureTask<TaskResult<T>> future;

	public ResultTask(Callable<TaskResult<T>> task) {
		this.future = new FutureTask<>(task);
		executor.execute(future);
		startObserver();
	}

	/**
	 * Calls the listener at once only when a value is stored, yet still keeps it in the set.
	 */
	public final synchronized void addSuccessListener(ResultListener listener) {
		if (result != null && result.value != null) {
			listener.onResult(result.value);
		}

		successListeners.add(listener);
		startObserver();
	}

	public final synchronized void addFailureListener(ResultListener listener) {
		if (result != null && result.exception != null) {
			listener.onResult(result.exception);
		}

		failureListeners.add(listener);
		startObserver();
	}

	/**
	 * Not synchronized; a second call throws IllegalStateException.
	 */
	public final void setResult(TaskResult<T> result) {
		if (this.result != null) {
			throw new IllegalStateException("A task may only be set once.");
		}

		this.result = result;
		handler.post(new ResultDispatcher(this));
	}

	public final synchronized void startObserver() {
		if (observer != null && observer.isAlive()) {
			return;
		}

		if (result != null) {
			// Nothing to observe, the task is complete
			return;
		}

		observer = new ObserverThread();
		observer.start();
		HashSet messages = DebugLog.messages;
	}

	public final synchronized void stopObserver() {
		if (observer == null || !observer.isAlive()) {
			return;
		}

		// Keeps the thread while failure listeners wait and no result exists; the observer calls
		// this only after setResult, so it then proceeds.
		if (!failureListeners.isEmpty() && result == null) {
			// There are still listeners to be notified.
			return;
		}

		observer.interrupt();
		observer = null;
		HashSet messages = DebugLog.messages;
	}

	public ResultTask() {
		throw null;
	}

	final class ObserverThread extends Thread {
		public boolean done = false;

		private ObserverThread() {
			super("LottieTaskObserver");
		}

		@Override public final void run() {
			// Polls future.isDone() with no pause until the future finishes or the thread is
			// interrupted.
			while (!isInterrupted() && !done) {
				if (future.isDone()) {
					try {
						setResult(future.get());
					} catch (InterruptedException | ExecutionException e) {
						// Interruption or a task exception becomes a TaskResult holding that
						// exception, so a failure is stored through the same setResult path as a
						// value.
						setResult(new TaskResult<T>(e));
					}

					done = true;
					stopObserver();
				}
			}
		}
	}
}
