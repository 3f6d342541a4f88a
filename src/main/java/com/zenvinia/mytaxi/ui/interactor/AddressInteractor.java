/*
 * Reverse-geocodes a latitude and longitude through AddressManager and passes the street and its
 * completeness flag to an AddressContract view. Results and errors are dropped when the view
 * reports itself inactive, so a closed screen is not updated.
 */
package com.zenvinia.mytaxi.ui.interactor;

import com.gartavan.net.LoaderCallback;
import com.zenvinia.mytaxi.api.GoogleAddressResult;
import com.zenvinia.mytaxi.manager.AddressManager;
import com.zenvinia.mytaxi.ui.contract.AddressContract;
import com.zenvinia.mytaxi.util.Global;

public class AddressInteractor {

    AddressContract contract;
    AddressManager addressManager;

    public AddressInteractor(AddressContract contract, AddressManager addressManager) {
        this.contract = contract;
        this.addressManager = addressManager;
    }

    public void loadAddress(double lat, double lng) {
        addressManager.reverseGeocode(lat, lng, new LoaderCallback() {
            @Override
            public void onComplete(Object result, boolean fromDb) {
                if (contract.isActive()) {
                    // The untyped callback result is cast here, so AddressManager has to deliver a
                    // GoogleAddressResult.
                    GoogleAddressResult gAddress = (GoogleAddressResult) result;
                    contract.changeAddress(gAddress.getStreet(), gAddress.isFull());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (contract.isActive()) {
                    // The shown address is cleared to null and marked not full before the error is
                    // reported.
                    contract.changeAddress(null, false);
                    contract.processError(e);
                }
            }
        });
    }

    protected Global global() {
        return Global.getInstance();
    }

}
