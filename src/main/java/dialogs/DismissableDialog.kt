package dialogs

/** A dialog that ViewClickHandler kind 9 closes. */
interface DismissableDialog {
    fun dismiss()
}
