package com.zenvinia.mytaxi.manager;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvinia.mytaxi.api.newApi.OtherApi;
import com.zenvinia.mytaxi.util.Settings;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * Work with corporate clients
 */
public class CorporateManager extends BaseManager {

  OtherApi otherApi;

  public CorporateManager(Context c, Settings settings, OtherApi otherApi) {
    super(c, settings);
    this.otherApi = otherApi;
  }

  /**
   * Register corporate client's company
   *
   * @param companyName   company name
   * @param phone         company phone
   * @param contactPerson company 's contact person
   * @param callback api response callback
   */
  public void registerCompanyForCorporate(String companyName, String phone, String contactPerson,
      Callback<ResponseBody> callback) {
    // The request body uses the keys company_name, phone and name, and the contact person goes
    // under "name".
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("company_name", companyName);
    jsonObject.addProperty("phone", phone);
    jsonObject.addProperty("name", contactPerson);
    // The client id comes from settings. The call is asynchronous, and the result or failure
    // reaches the given callback.
    otherApi.corporateClientReg(settings.getClientId(), jsonObject).enqueue(callback);
  }
}
