/*
 * Shared no-op disposable whose isDisposed always returns true and whose dispose does nothing, so
 * CompositeDisposable.add ignores it.
 */
package disposables;

import com.arkivanov.mvikotlin.rx.Disposable;

public final class Disposables {
    public static final EmptyDisposable EMPTY = new EmptyDisposable();

    public static final class EmptyDisposable implements Disposable {

        @Override
        public final boolean isDisposed() {
            return true;
        }

        @Override
        public final void dispose() {
        }

    }
}
