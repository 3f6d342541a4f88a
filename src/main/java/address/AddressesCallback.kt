package address

import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.data.models.GetSmartDestionationResponse
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Puts the destinations suggested near a point into the view model's candidates (the add-destination
 * sheet's list before anything is typed). A failed request leaves the list as it is.
 */
class AddressesCallback(private val viewModel: AddressSearchViewModel) : Callback<GetSmartDestionationResponse> {
    override fun onResponse(
        call: Call<GetSmartDestionationResponse>,
        response: Response<GetSmartDestionationResponse>,
    ) {
        response.body()?.let { body ->
            viewModel.candidates.postValue(body.array.map { CandidatesItem(it) })
        }
    }

    override fun onFailure(call: Call<GetSmartDestionationResponse>, t: Throwable) {
    }
}
