/*
 * Turns a flow of stored promo code lists into a flow of display items. Collecting it collects the
 * upstream flow and emits one mapped list for each list that arrives, reading strings from the
 * executor's resources. Expiry text in year-month-day form becomes a localized "valid until"
 * title.
 */
package uz.mytaxi.feature.promocode.store

import com.zenvinia.mytaxi.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.entity.PromoCodeEntity
import yq.PromocodeUiModel

internal class ObservePromocodesMapFlow(
    private val upstream: Flow<List<PromoCodeEntity>>,
    private val executor: PromocodeMainExecutor,
) : Flow<List<PromocodeUiModel.Item>> {

    override suspend fun collect(collector: FlowCollector<List<PromocodeUiModel.Item>>) {
        upstream.collect(object : FlowCollector<List<PromoCodeEntity>> {
            override suspend fun emit(value: List<PromoCodeEntity>) {
                // The mapped list keeps the size and order of the entity list, one item per
                // entity.
                collector.emit(value.map {
                    // An expiry date that cannot be parsed is treated as absent
                    val calendar: Calendar? = it.expireTime?.let { time ->
                        try {
                            // A null result from parse is also treated as having no date.
                            SimpleDateFormat("yyyy-MM-dd").parse(time)?.let { date ->
                                Calendar.getInstance().apply { setTime(date) }
                            }
                        } catch (e: ParseException) {
                            null
                        }
                    }
                    // Calendar.MONTH counts from zero, so a parsed March gives 2 and selects
                    // until_march. With no date, both day and month fall back to 0, which selects
                    // the January string with day 0.
                    val day = calendar?.get(Calendar.DAY_OF_MONTH) ?: 0
                    val month = calendar?.get(Calendar.MONTH) ?: 0
                    val until = executor.resources.getString(
                        when (month) {
                            1 -> R.string.until_february
                            2 -> R.string.until_march
                            3 -> R.string.until_april
                            4 -> R.string.until_may
                            5 -> R.string.until_june
                            6 -> R.string.until_july
                            7 -> R.string.until_august
                            8 -> R.string.until_september
                            9 -> R.string.until_october
                            10 -> R.string.until_november
                            11 -> R.string.until_december
                            else -> R.string.until_january
                        },
                        day,
                    )
                    // isSelected is true only when isActive is exactly true, so null counts as
                    // unselected, and a null value is shown as a zero discount.
                    PromocodeUiModel.Item(
                        id = it.id,
                        title = executor.resources.getString(R.string.valid, until),
                        promocode = it.name.toString(),
                        discount = executor.resources.getString(R.string.discount_title, it.value ?: 0),
                        isSelected = it.isActive == true,
                    )
                })
            }
        })
    }
}
