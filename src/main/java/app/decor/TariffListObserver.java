package app.decor;

import androidx.lifecycle.Observer;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;
import java.util.List;

/**
 * The arrival of a tariff list triggers onCameraIdle; the list itself is unused. The observer then
 * removes itself from tariffsLiveData.
 */
public final class TariffListObserver implements Observer {

    public final CreateOrderFragment fragment;

    public TariffListObserver(CreateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        CreateOrderFragment.onCameraIdle(this.fragment);
        this.fragment.getCreateOrderViewModel().tariffsLiveData.removeObserver(this);
    }
}
