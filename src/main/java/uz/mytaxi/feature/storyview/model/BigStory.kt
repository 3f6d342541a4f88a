/*
 * Holds the labels and values of a summary story. Every field is a nullable string defaulting to
 * null, so counts arrive as text.
 */
package uz.mytaxi.feature.storyview.model

import androidx.annotation.Keep

@Keep
data class BigStory(
    val ordersName: String? = null,
    val ordersCount: String? = null,
    val kilometersName: String? = null,
    val kilometersCount: String? = null,
    val minutesName: String? = null,
    val minutesCount: String? = null,
    val tariffsName: String? = null,
    val mostUsedTariff: String? = null,
    val title: String? = null,
    val description: String? = null
)
