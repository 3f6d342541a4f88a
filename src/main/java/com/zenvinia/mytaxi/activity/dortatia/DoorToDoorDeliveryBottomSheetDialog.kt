package com.zenvinia.mytaxi.activity.dortatia

import androidx.lifecycle.lifecycleScope
import app.callbacks.BaseTipBottomSheetFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.runOnUiScope
import app.entity.SavedContactEntity
import kotlinx.coroutines.launch

class DoorToDoorDeliveryBottomSheetDialog : BaseTipBottomSheetFragment() {
    /**
     * Prefills the sender as the current user. It does nothing when the user record is null or its
     * name is null or empty.
     */
    fun getUserDetails() {
        lifecycleScope.launch {
            val data = userRepository.getUser().data
            if (data != null) {
                if (data.name?.isNotEmpty() == true) {
                    currentUserName = data.name
                    // Both view-model fields get an equal "me" contact, so observers of either one
                    // see the prefill. The writes run on the UI scope.
                    runOnUiScope {
                        orderViewModel.addressFlow.value = SavedContactEntity(
                            null,
                            0,
                            getString(R.string.me),
                            data.phone
                        )
                        orderViewModel.addressState.value = SavedContactEntity(
                            null,
                            0,
                            getString(R.string.me),
                            data.phone
                        )
                    }
                }
            }
        }
    }
}
