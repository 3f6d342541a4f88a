package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DebtResponse(
     @SerializedName("debts")
     val debts: List<DebtsItem?>?
){
     @Keep
     data class DebtsItem(
          @SerializedName("amount")
          val amount: Int? = 0,
          @SerializedName("order_id")
          val orderId: Int? = 0
     )

     /**
      * Null or empty debts give 0; amounts 500 and 1500 give 2000. A null item or a null amount
      * counts as 0.
      */
     fun getTotalAmount(): Int {
          return if (debts == null || debts.isEmpty()) 0
          else {
               debts.sumOf { it?.amount ?: 0 }
          }
     }
}
