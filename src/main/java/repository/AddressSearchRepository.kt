package repository

import common.Resource
import data.response.SearchAddressResponse
import data.response.SmartDestinationsResponse
import data.response.SubAddressesResponse

/**
 * Finds addresses by text, the destinations suggested for a point, and the addresses inside one
 * found place.
 */
interface AddressSearchRepository {
    suspend fun searchAddress(lat: Double?, lon: Double?, limit: Int?, query: String, lang: String): Resource<SearchAddressResponse>

    suspend fun getSmartDestinations(token: String, lat: Double?, lon: Double?): Resource<SmartDestinationsResponse>

    suspend fun searchSubAddresses(lat: Double?, lon: Double?, limit: Int?, query: String, lang: String, id: Int): Resource<SubAddressesResponse>
}
