package viewmodel

/** Listens to the code confirmation view; ConfirmationViewImpl holds one. */
interface ConfirmationViewListener
