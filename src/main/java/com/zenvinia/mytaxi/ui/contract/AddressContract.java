/*
 * Callbacks that AddressInteractor uses to deliver a reverse-geocoded address or an error to a
 * view.
 */
package com.zenvinia.mytaxi.ui.contract;

public interface AddressContract {
    void changeAddress(String address, boolean addressFull);
    boolean isActive();

    void processError(Throwable throwable);
}
