/*
 * Accepts PromocodeMainIntent, keeps PromocodeMainState and publishes PromocodeMainAction values
 * as labels.
 */
package promocodestore

import com.arkivanov.mvikotlin.core.store.Store

interface PromocodeMainStore : Store<PromocodeMainIntent, PromocodeMainState, PromocodeMainAction>
