/*
 * Keeps the latest value in an AtomicReference: e stores each new value, and d hands that stored
 * value to an observer after super.d.
 */
package app.rx2

import com.arkivanov.mvikotlin.rx.internal.a_2
import reactive.Observer
import java.util.concurrent.atomic.AtomicReference

class BehaviorSubject<T>(initialValue: T) : a_2<T>() {
    private val value = AtomicReference(initialValue)

    // Replays the latest value to every new subscriber.
    override fun d(observer: Observer<in T>) {
        super.d(observer)
        observer.onNext(value.get())
    }

    override fun e(newValue: T) {
        value.set(newValue)
    }
}
