/*
 * Tests the name store directly, without a screen. It uses a real store factory, the executor with
 * a recording comment sender and a resource manager over the test application, and the mapper.
 * Labels the store publishes are collected into a list from construction on, so each test reads
 * the latest text size event. Input arrives as NameChanged events that carry the current text size
 * and the text, and NameReset acts as the submit.
 */
package uz.mytaxi.feature.auth.user_name.store

import android.app.Application
import android.os.Looper
import api.comment.CommentSender
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.rx.observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.ResourceManager
import selrivo.EnterNameMapper
import ui.event.NameEvent
import ui.event.TextSizeEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnterNameStoreTest {

    private val sent = mutableListOf<String>()
    private val repository = object : CommentSender {
        override suspend fun sendComment(comment: String): Result<Boolean> {
            sent += comment
            return Result.success(true)
        }
    }
    private val store = EnterNameStoreImpl(
        DefaultStoreFactory(),
        EnterNameExecutor(repository, ResourceManager(RuntimeEnvironment.getApplication())),
        EnterNameMapper(),
    )
    /**
     * The subscription is made at construction, before any event is accepted, so no label is
     * missed.
     */
    private val labels = mutableListOf<TextSizeEvent>().also { list -> store.labels(observer(onNext = { list += it })) }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    }

    @Test
    fun aTypedNameEnablesNextAndLongNamesGetSmallerText() {
        // 24F is the size handed in with the event; the store answers with a label that carries
        // the size it chose.
        store.accept(NameEvent.NameChanged(24F, "Alisher Navoiy"))
        idle()
        assertEquals("Alisher Navoiy", store.state.name)
        assertTrue(store.state.nextButtonState.isEnabled)
        // A name of this length brings the text down from 24 to 16.
        assertEquals(16F, (labels.last() as TextSizeEvent.TextSizeChanged).textSize)

        store.accept(NameEvent.NameChanged(24F, ""))
        idle()
        assertFalse(store.state.nextButtonState.isEnabled)
        // An empty name gets back the full 24 that was passed in.
        assertEquals(24F, (labels.last() as TextSizeEvent.TextSizeChanged).textSize)
    }

    @Test
    fun onlyANameOfLettersSpacesHyphensAndApostrophesIsSent() {
        // Digits make the name invalid, so the submit sends nothing and shows the error text
        // instead.
        store.accept(NameEvent.NameChanged(24F, "R2-D2"))
        store.accept(NameEvent.NameReset.INSTANCE)
        idle()
        assertTrue(sent.isEmpty())
        assertTrue(store.state.errorTextState.isVisible)
        assertEquals("Invalid name", store.state.errorTextState.text)

        // Apostrophes are allowed, and the trailing space is trimmed before sending.
        store.accept(NameEvent.NameChanged(24F, "O'g'iloy "))
        store.accept(NameEvent.NameReset.INSTANCE)
        idle()
        assertEquals(listOf("O'g'iloy"), sent)
        // A successful submit ends with a reset label instead of a size change.
        assertTrue(labels.last() is TextSizeEvent.TextSizeReset)
    }
}
