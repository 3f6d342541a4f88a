/*
 * Callback that receives the smart destination tapped in SmartDestinationAdapter.
 */
package com.zenvinia.mytaxi.adapter

import com.zenvinia.mytaxi.model.SmartDestination

interface OnSmartDestinationClick {
    fun onClick(item: SmartDestination)
}
