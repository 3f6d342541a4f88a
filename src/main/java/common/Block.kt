package common

/** The data items a map marker carries; cleared when the marker is removed. */
class Block {
    @JvmField
    val list: MutableList<Any> = ArrayList()
}
