package common

import org.json.JSONObject
import uz.mytaxi.feature.corporate.data.models.NewEmployee

/** The body the corporate clients list takes for a new employee: digits of the phone, amount and repeatability. */
fun getNewEmployeeJsonObject(model: NewEmployee): JSONObject = JSONObject().apply {
    put("phone", model.phone.filter { it.isDigit() })
    put("amount", model.amount)
    put("repeatability", model.repeatability)
}
