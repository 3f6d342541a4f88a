/*
 * Group of disposables that are released together, and that disposes any newcomer at once after
 * the group itself is disposed. The methods change the member set only while holding the object's
 * lock. The volatile disposed flag lets a call return early without locking, and each method
 * checks it again inside the lock. The set is created on the first add and set to null on dispose.
 */
package disposables;

import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import com.arkivanov.mvikotlin.rx.Disposable;

public final class CompositeDisposable implements Disposable {
    public HashSet disposables;
    public volatile boolean disposed;

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void dispose() {
        HashSet temp;
        if (disposed) {
            return;
        }
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The set is taken out and the field cleared under the lock, so members are disposed
            // outside it while a later add sees disposed and disposes its argument instead.
            temp = disposables;
            disposables = null;
        }
        if (temp != null) {
            // Dispose every member and collect the failures so that one error does not stop the rest
            ArrayList errors = null;
            Iterator it = temp.iterator();
            while (it.hasNext()) {
                Disposable disposable = (Disposable) it.next();
                try {
                    disposable.dispose();
                } catch (Throwable ex) {
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(ex);
                }
            }
            // Runs only after every member has had its dispose call; errors stays null when none
            // failed, and then nothing is thrown.
            Exceptions.throwIfAny(errors);
        }
    }

    public final void add(Disposable disposable) {

        // Already-disposed arguments are neither stored nor disposed again.
        if (disposable.isDisposed()) {
            return;
        }
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (disposables == null) {
                        disposables = new HashSet(4);
                    }
                    disposables.add(disposable);
                    return;
                }
            }
        }
        // Reached only once the group is disposed, so the argument is released at once instead of
        // being kept.
        disposable.dispose();
    }

    public final void remove(Disposable disposable) {
        boolean remove;
        if (disposed) {
            return;
        }
        synchronized (this) {
            if (disposed) {
                return;
            }
            HashSet set = disposables;
            if (set == null) {
                return;
            }
            // remove is true only when the argument was a member; a disposable not in the set is
            // left untouched.
            remove = set.remove(disposable);
        }
        if (!remove) {
            return;
        }
        // Disposal of the removed member happens after the lock is released.
        disposable.dispose();
    }
}
