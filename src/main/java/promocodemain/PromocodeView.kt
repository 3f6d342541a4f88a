/*
 * Renders a Resource list and emits Event values, bound by PromocodeMainViewModel.
 */
package promocodemain

import com.arkivanov.mvikotlin.core.view.MviView

interface PromocodeView : MviView<Resource, Event>
