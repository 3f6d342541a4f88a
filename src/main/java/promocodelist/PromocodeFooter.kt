package promocodelist

import items.ListItem

/** The entry after the promo codes in their list: the add-a-code button. */
class PromocodeFooter : ListItem() {
    override fun getUniqueId(): Int = UNIQUE_ID

    override fun equals(other: Any?): Boolean = other is PromocodeFooter

    override fun hashCode(): Int = UNIQUE_ID

    private companion object {
        const val UNIQUE_ID = -1
    }
}
