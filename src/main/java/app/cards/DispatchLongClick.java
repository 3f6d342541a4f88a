/*
 * Long-click listener whose kind picks one of two captured pairs. Kind 0 holds a CardAdapter with
 * a CardFailUpayHolder and only null-checks them, while any other kind holds a PhoneEntryBinding
 * with a PhoneNumberViewImpl and opens a dialog through PhoneNumberViewImpl.showDialog. Both paths
 * return true, consuming the press.
 */
package app.cards;

import android.view.View;

import app.binding2.PhoneEntryBinding;
import uz.mytaxi.feature.auth.enter_phone.presentation.PhoneNumberViewImpl;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchLongClick implements View.OnLongClickListener {
    public final int kind;
    /**
     * Typed as Object so one class fits both cases. The constructor checks nothing, so objects
     * that do not match their kind fail with ClassCastException only when the view is
     * long-pressed.
     */
    public final Object first;
    public final Object second;

    @Override
    public final boolean onLongClick(View view) {
        boolean handled = true;
        // kind selects which captured pair this listener serves
        switch (kind) {
            case 0: {
                CardAdapter cardAdapter = (CardAdapter) first;
                CardAdapter.CardFailUpayHolder cardFailUpayHolder = (CardAdapter.CardFailUpayHolder) second;
                Intrinsics.checkNotNullParameter(cardAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cardFailUpayHolder, "this$1");
                return handled;
            }
            default:
                PhoneNumberViewImpl.showDialog((PhoneEntryBinding) first, (PhoneNumberViewImpl) second);
                return handled;
        }
    }

    public DispatchLongClick(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
