package icons

import adapter.FavoritesAdapter

/** The drawable of a favourite's icon alias, as the icon sheet offers it. */
fun String.toIconRes(): Int = FavoritesAdapter.iconOf(this)
