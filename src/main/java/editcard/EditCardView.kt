package editcard

import app.cardedit.EditCardEvent
import app.cardedit.EditCardState
import com.arkivanov.mvikotlin.core.view.MviView

/** The edit-cards screen as its store sees it: it renders EditCardState and sends EditCardEvent. */
interface EditCardView : MviView<EditCardState, EditCardEvent>
