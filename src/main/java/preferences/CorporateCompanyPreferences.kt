package preferences

import uz.mytaxi.core.util.SharedPreferenceHelper

/**
 * Until a value is stored, reads return 0 for the numbers and "" for the name.
 */
class CorporateCompanyPreferences(helper: SharedPreferenceHelper) {
    var corporateCompanyId by helper.intProperty(0, "CORPORATE_COMPANY_ID")
    var companyName by helper.stringProperty("", "COMPANY_NAME")
    var companyBalance: Int by helper.intProperty(0, "COMPANY_BALANCE")

    /** The corporate screens' name for [corporateCompanyId]. */
    fun getCompanyId(): Int = corporateCompanyId

    /** The corporate main screen's name for [companyBalance]. */
    var balance: Int
        get() = companyBalance
        set(value) {
            companyBalance = value
        }
}
