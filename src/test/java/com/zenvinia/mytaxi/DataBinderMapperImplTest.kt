/*
 * Checks the data binding mapper both through a settings list and directly. The first test binds
 * each adapter row inside a RecyclerView parent and gathers the visible texts of each row. The
 * second checks how the mapper answers an untagged root view and how it maps layout tags to ids.
 */
package com.zenvinia.mytaxi

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.model.Place
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.ui.settings.ClickListener
import com.zenvinia.mytaxi.navigationFragments.ui.settings.SettingsAdapter
import com.zenvinia.mytaxi.navigationFragments.ui.settings.SettingsItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBinderMapperImplTest {

    @Test
    fun settingsListShowsTheUserAndTheFavouritePlaceThroughTheirBindings() {
        val context = RuntimeEnvironment.getApplication()
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // The avatar is loaded through Picasso, whose provider does not run under Robolectric.
        runCatching { com.squareup.picasso.Picasso.setSingletonInstance(com.squareup.picasso.Picasso.Builder(context).build()) }
        val adapter = SettingsAdapter(false).apply {
            list = listOf(
                SettingsItem.ProfileItem(User().apply { name = "Aziz"; lastName = "Karimov"; phone = "998901234567" }),
                SettingsItem.FavoriteItem(Place(41.3, 69.2, "Amir Temur 1", "Tashkent").apply {
                    name = "Gym"; details = "Amir Temur 1"
                }, false)
            )
            listener = object : ClickListener {
                override fun onClick(item: SettingsItem) {}
            }
        }

        // Each row is created with its own view type and then bound. executePendingBindings makes
        // the binding write its values into the views now instead of on the next frame, so the
        // texts can be read at once.
        val texts = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(holder.itemView)!!
                .executePendingBindings()
            collectTexts(holder.itemView)
        }

        // Only the first two texts of the profile row are checked: the full name joined from name
        // and last name, then the phone.
        assertEquals(listOf("Aziz Karimov", "998901234567"), texts[0].take(2))
        assertEquals(listOf("Gym", "Amir Temur 1"), texts[1])
    }

    /**
     * Walks the view tree depth first, in child order, and keeps the non-empty text of every
     * TextView.
     */
    private fun collectTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun refusesALayoutWhoseRootIsNotTaggedAndAnswersUnknownTagsWithZero() {
        val mapper = DataBinderMapperImpl()
        val untagged = LinearLayout(RuntimeEnvironment.getApplication())
        // runCatching keeps the thrown exception so its message can be compared.
        val refused = runCatching { mapper.getDataBinder(null, untagged, R.layout.user_settings_fragment) }
        assertEquals("view must have a tag", refused.exceptionOrNull()?.message)
        // A tag of the form layout/<name>_0 maps back to that layout's id, and an unknown tag
        // gives 0.
        assertEquals(R.layout.user_settings_fragment, mapper.getLayoutId("layout/user_settings_fragment_0"))
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertNull(mapper.getDataBinder(null, untagged, R.layout.tariffs_detail_dialog))
    }
}
