/*
 * Models the story response as eight optional pages and flattens them into one display list.
 * getUserStories reads the pages in fixed order, so the list order follows page numbers, not data.
 */
package uz.mytaxi.feature.storyview.model

import androidx.annotation.Keep
import app.stories.FirstOrderPage
import app.stories.OrdersCountPage
import app.stories.CorpOrdersPage
import app.stories.TotalDistancePage
import app.stories.TariffOrdersPage
import app.stories.RideTimePage
import app.stories.TipsPage
import app.stories.StoryPage
import app.stories.StoryItem

@Keep
data class UserStoryNetwork(
    val page1: FirstOrderPage? = null,
    val page2: OrdersCountPage? = null,
    val page3: CorpOrdersPage? = null,
    val page4: TotalDistancePage? = null,
    val page5: TariffOrdersPage? = null,
    val page6: RideTimePage? = null,
    val page7: TipsPage? = null,
    val page8: StoryPage? = null
) {
    fun getUserStories(): List<StoryItem> {
        val sortedList = mutableListOf<StoryItem>()
        // A page that is null, or whose toItem gives null, is skipped. With page3 null and page5
        // yielding null, six items remain.
        page1?.toItem()?.let { sortedList.add(it) }
        page2?.toItem()?.let { sortedList.add(it) }
        page3?.toItem()?.let { sortedList.add(it) }
        page4?.toItem()?.let { sortedList.add(it) }
        page5?.toItem()?.let { sortedList.add(it) }
        page6?.toItem()?.let { sortedList.add(it) }
        page7?.toItem()?.let { sortedList.add(it) }
        // page8 uses toBigStory and, when present, is always last.
        page8?.let { sortedList.add(it.toBigStory()) }
        return sortedList
    }
}
