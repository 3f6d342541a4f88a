package app.address

import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem

/**
 * The search result behind an address row, with the fields the row was built from; the alias
 * becomes the bookmark tag.
 */
val Address.candidatesItem: CandidatesItem
    get() = when (this) {
        is Address.AddressRegular -> CandidatesItem(
            formattedAddress = formattedAddress, address = address, distance = distance,
            addressId = addressId, destinationId = destinationId, location = location, lang = lang,
            streetPoiId = streetPoiId, isFavorite = isFavorite, alias = alias
        )
        is Address.AddressRecently -> CandidatesItem(
            formattedAddress = formattedAddress, address = address, distance = distance,
            addressId = addressId, destinationId = destinationId, location = location, lang = lang,
            streetPoiId = streetPoiId, isFavorite = isFavorite, alias = alias
        )
        is Address.AddressParent -> CandidatesItem(
            formattedAddress = formattedAddress, address = address, distance = distance,
            addressId = addressId, destinationId = destinationId, location = location, lang = lang,
            streetPoiId = streetPoiId, isFavorite = isFavorite, alias = alias, isExpanded = isExpanded
        )
        is Address.AddressChild -> CandidatesItem(
            formattedAddress = formattedAddress, address = address, distance = distance,
            addressId = addressId, destinationId = destinationId, location = location, lang = lang,
            streetPoiId = streetPoiId, isFavorite = isFavorite, alias = alias
        )
    }
