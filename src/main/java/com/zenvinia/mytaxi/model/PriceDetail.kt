/*
 * Id, fixed flag and price, settable only inside the class.
 */
package com.zenvinia.mytaxi.model

class PriceDetail{
    var id: Int? = null
        private set
    var is_fixed: Boolean? = null
        private set
    var price: Long? = null
        private set
}
