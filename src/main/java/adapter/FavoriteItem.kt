package adapter

/** A row of the favourites list: the home and work slots (id null while unset), a saved address, and the add row. */
sealed class FavoriteItem {
    data class Home(val id: String?) : FavoriteItem()
    data class Work(val id: String?) : FavoriteItem()
    data class Address(val title: String?, val details: String, val alias: String) : FavoriteItem()
    class AddNew(val type: String = "other") : FavoriteItem()
}
