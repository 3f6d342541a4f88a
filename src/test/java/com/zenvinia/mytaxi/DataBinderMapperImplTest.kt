package com.zenvinia.mytaxi

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenvinia.mytaxi.databinding.UserSettingsFragmentBinding
import com.zenvinia.mytaxi.model.User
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
    fun bindsTheProfileRowOfTheSettingsListFromItsUser() {
        val context = RuntimeEnvironment.getApplication()
        val binding = UserSettingsFragmentBinding.inflate(LayoutInflater.from(context))
        binding.user = User().apply {
            name = "Aziz"
            lastName = "Karimov"
            phone = "998901234567"
        }
        binding.executePendingBindings()

        assertEquals("Aziz Karimov", binding.userName.text.toString())
        assertEquals("998901234567", binding.userPhone.text.toString())
    }

    @Test
    fun refusesALayoutWhoseRootIsNotTaggedAndAnswersUnknownTagsWithZero() {
        val mapper = DataBinderMapperImpl()
        val untagged = LinearLayout(RuntimeEnvironment.getApplication())
        val refused = runCatching { mapper.getDataBinder(null, untagged, R.layout.user_settings_fragment) }
        assertEquals("view must have a tag", refused.exceptionOrNull()?.message)
        assertEquals(R.layout.user_settings_fragment, mapper.getLayoutId("layout/user_settings_fragment_0"))
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertNull(mapper.getDataBinder(null, untagged, R.layout.tariffs_detail_dialog))
    }
}
