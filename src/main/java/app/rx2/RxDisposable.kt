package app.rx2

import com.arkivanov.mvikotlin.rx.internal.a_2
import reactive.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class RxDisposable(private val subject: a_2<*>) : Disposable {
    private val disposed = AtomicBoolean(false)
    /**
     * Repeated dispose() calls are not guarded; each one notifies the subject again.
     */
    override fun dispose() {
        disposed.set(true)
        // Hands this disposable back to the subject so it can drop the subscription.
        subject.b.a(a_2.a_3.b_2(this))
    }
}
