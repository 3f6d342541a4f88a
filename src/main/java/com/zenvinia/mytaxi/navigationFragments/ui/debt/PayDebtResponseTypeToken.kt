/*
 * Captures the PayDebtResponse type so Gson can parse error bodies into it.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.debt

import com.google.gson.reflect.TypeToken
import com.zenvinia.mytaxi.activity.payDebt.PayDebtResponse

class PayDebtResponseTypeToken : TypeToken<PayDebtResponse>()
