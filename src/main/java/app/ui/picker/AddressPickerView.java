/*
 * Describes the calls an address-picker screen gets: render an order with a ride status, or show
 * an empty state.
 */
package app.ui.picker;

import app.entity.OrderEntity;
import app.model.ride.RideStatus;
import com.zenvinia.mytaxi.ui.contract.BaseContract;

public interface AddressPickerView extends BaseContract {

    void renderState(OrderEntity orderEntity, RideStatus state);

    void showEmpty();

}
