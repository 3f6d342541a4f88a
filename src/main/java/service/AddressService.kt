package service

import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The address at a map point, for the map picker (the address endpoint of DataApi and ApiService). */
interface AddressService {
    @GET("v1/address/lat/{lat}/lon/{lon}")
    fun fetchAddress(@Path("lat") lat: Double?, @Path("lon") lng: Double?): Deferred<Response<GetAddressResponse>>
}
