/*
 * Switch listener that SwitchCashbackAdapter creates on each bind. On every checked change, it
 * builds a SwitchItem copy from the item captured at bind time and the new isChecked value, then
 * passes the copy to the adapter's onToggle.
 */
package payment2;

import android.widget.CompoundButton;

import uz.mytaxi.feature.payment.main.model.PaymentItem;

public final class SwitchCashbackCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentItem.Row.SwitchItem item;
    public final SwitchCashbackAdapter adapter;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PaymentItem.Row.SwitchItem item = this.item;
        SwitchCashbackAdapter switchAdapter = adapter;
        // The copy starts from the bind-time item, and its other arguments are passed as given.
        PaymentItem.Row.SwitchItem copied = PaymentItem.Row.SwitchItem.copy(item, isChecked, false, 5);
        switchAdapter.onToggle.invoke(copied);
    }

    public SwitchCashbackCheckListener(PaymentItem.Row.SwitchItem item, SwitchCashbackAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
    }
}
