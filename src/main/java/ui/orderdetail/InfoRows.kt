package ui.orderdetail

/** A detail row by the names the order-history screen gives: the shown text, its label and its icon tag. */
fun Info(subtitle: String?, title: Int, iconPlaceholder: String? = null) = Info(subtitle, iconPlaceholder, title)
