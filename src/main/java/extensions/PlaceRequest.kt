package extensions

import uz.mytaxi.core.model.Place

/** The removal request for this one place: the list the bookmark endpoint takes. */
fun Place.toRequest(): List<Place> = listOf(this)
