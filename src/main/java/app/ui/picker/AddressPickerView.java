package app.ui.picker;

import app.entity.OrderEntity;
import app.model.ride.RideStatus;

/**
 * Picker view contract with two display paths: renderState and showEmpty.
 */
public interface AddressPickerView extends BasePickerView {

    void renderState(OrderEntity orderEntity, RideStatus state);

    void showEmpty();

}
