package tasks;

import androidx.appcompat.widget.SwitchCompat;

import app.binding.OverlayListBinding;

import uz.mytaxi.feature.payment.main.model.PaymentItem;

/**
 * A step posted to a view's queue. Kind 20: the cashback row's switch takes its item's checked
 * state once the row is laid out.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 20) {
            ((SwitchCompat) ((OverlayListBinding) target).listView).setChecked(((PaymentItem.Row.SwitchItem) value).isChecked);
        }
    }
}
