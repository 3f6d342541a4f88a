package app.card

/**
 * A saved payment card as the card lists show it: its server id, its formatted number and the
 * icon of its card type.
 */
data class Card(val id: Int, val number: String, val imageRes: Int)
