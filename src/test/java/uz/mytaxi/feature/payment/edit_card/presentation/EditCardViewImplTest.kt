/*
 * Checks that the edit-cards view renders a card row from an EditCardState. The test inflates the
 * real fragment layout inside a themed AppCompatActivity and gives it to EditCardViewImpl to
 * render one card. It then measures and lays out the root at 1080×1920 and collects the text of
 * every TextView in the list's rows.
 */
package uz.mytaxi.feature.payment.edit_card.presentation

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.card.Card
import app.cardedit.EditCardState
import com.zenvinia.mytaxi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The edit-cards screen lists the rider's cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditCardViewImplTest {

    @Test
    fun theRidersCardsAreListed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() so that the layout inflates with the app's theme
        // attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.fragment_edit_card, null)
        EditCardViewImpl(root, activity.supportFragmentManager)
            .render(EditCardState(listOf(Card(7, "860012******9876", R.drawable.ic_card_visa)), false, true))
        // RecyclerView creates its child rows only during layout, so without measure and layout
        // childCount would be zero.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)

        val list = root.findViewById<RecyclerView>(R.id.rvCards)
        val texts = (0 until list.childCount).flatMap { row -> texts(list.getChildAt(row)) }
        // The collected texts serve as the failure message. Any text containing "9876", the last
        // four digits of the rendered card, passes.
        assertEquals(texts.toString(), true, texts.any { "9876" in it })
    }

    /**
     * The walk is depth-first over the view tree and collects text only from TextViews at any
     * depth. Other views contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
