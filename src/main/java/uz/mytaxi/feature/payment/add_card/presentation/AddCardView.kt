package uz.mytaxi.feature.payment.add_card.presentation

import app.payment.addcard.AddCardAction
import app.payment.addcard.AddCardState
import com.arkivanov.mvikotlin.core.view.MviView

/** The add-card screen as the store sees it: it renders [AddCardState] and emits [AddCardAction]s. */
interface AddCardView : MviView<AddCardState, AddCardAction>
