/*
 * Holds the "candidates" list from JSON; @Parcelize generates the Parcelable code so it can pass
 * between Android components.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Datas(
    @SerializedName("candidates")
    val candidates: List<CandidatesItem>?
) : Parcelable {
}
