/*
 * On a successful location, this centres the camera at zoom 16.25, sets selectedCategoryId to 4
 * and starts initUserStory; other resource states are ignored.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.data.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import uz.mytaxi.core.model.Position

suspend fun CreateOrderFragment.onCreateCollector(location: Resource<*>) {
    if (location is Resource.Success<*>) {
        mapOverlayHolder.mapController?.animateCameraDefault(location.data as Position, 16.25f, true)
        selectedCategoryId = 4
        // Launching on Main as a child of the caller's job lets this return without waiting for
        // initUserStory.
        CoroutineScope(currentCoroutineContext() + Dispatchers.Main).launch {
            initUserStory(location.data as Position)
        }
    }
}
