/*
 * One click listener shared by several lists and a dialog: kind picks which of four handlers runs,
 * and owner, data and value carry that handler's objects. Kind 0 toggles a tariff in
 * CategoryTariffAdapter, and kind 1 picks a tip or opens custom entry in TipAdapter. Kind 2
 * confirms cancelling a driver search from CancelSearchDriverDialog. Every other kind selects a
 * cancel reason in CancelReasonAdapter. Each branch casts the fields to the types it expects, so
 * constructor arguments must match kind or onClick throws ClassCastException.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.common.PreferenceStorage;
import kotlin.jvm.functions.Function0;
import app.event.Envelope;
import app.order.cancel.CancelReason;
import app.order.cancel.CancelReasonAdapter;
import app.tariff.Tip;
import app.util3.ClickCallback;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter;
import com.zenvinia.mytaxi.modal.CancelSearchDriverDialog;
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment.OrderStatusFragment;

import java.util.Map;

import analytics.Analytics;
import kotlin.Lazy;
import uz.mytaxi.core.model.Tariff;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Per kind: the tariff view holder's Tariff for 0, the TipViewHolder for 1, the settings Lazy
     * for 2, otherwise the OnReasonClickListener.
     */
    public final Object value;

    /**
     * Per kind: the CategoryTariffViewHolder for 0, the Tip for 1, the analytics bundle map for 2,
     * otherwise the CancelReason.
     */
    public final Object data;

    /**
     * The adapter or dialog that handles the click: CategoryTariffAdapter, TipAdapter,
     * CancelSearchDriverDialog or CancelReasonAdapter.
     */
    public final Object owner;

    public void onClick(View view) {
        switch (kind) {
            case 1:
                TipAdapter tipAdapter = (TipAdapter) owner;
                Tip tip = (Tip) data;
                TipAdapter.TipViewHolder holder = (TipAdapter.TipViewHolder) value;
                int g1 = TipAdapter.TipViewHolder.$stable;

                // These checks fail fast on a null captured value before any adapter or listener
                // state changes; the other branches do the same.
                Intrinsics.checkNotNullParameter(tipAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tip, "$tip");
                Intrinsics.checkNotNullParameter(holder, "this$1");

                // The entry that can't be selected ("Other amount") asks for the rider's own amount.
                if (!tip.clickable) {
                    tipAdapter.listener.onCustomTipClick();
                    return;
                }
                // The listener receives the layout position, while selectedIndex stores the
                // adapter position. notifyDataSetChanged rebinds every row, so both the old and
                // the new highlight redraw.
                tipAdapter.listener.onTipSelected(tip, holder.getLayoutPosition());
                tipAdapter.selectedIndex = holder.getAdapterPosition();
                tipAdapter.notifyDataSetChanged();
                return;

            case 0:
                CategoryTariffAdapter tariffAdapter = (CategoryTariffAdapter) owner;
                CategoryTariffAdapter.CategoryTariffViewHolder tariffHolder = (CategoryTariffAdapter.CategoryTariffViewHolder) data;
                Tariff tariff = (Tariff) value;

                Intrinsics.checkNotNullParameter(tariffAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tariffHolder, "this$1");
                Intrinsics.checkNotNullParameter(tariff, "$tariff");

                tariffAdapter.setUnsetPosition(-200);

                // Tapping the selected row again deselects it. Example: with row 2 selected,
                // tapping row 2 sets -1, refreshes, then invokes with false. Tapping row 4 invokes
                // with true first, then selects 4 and refreshes.
                if (tariffAdapter.getSelectedPosition() == tariffHolder.getLayoutPosition()) {
                    tariffAdapter.setSelectedPosition(-1);
                    tariffAdapter.notifyDataSetChanged();
                    tariffAdapter.getOnItemClick().invoke(tariff, tariffHolder.getLayoutPosition(), Boolean.FALSE);
                } else {
                    tariffAdapter.getOnItemClick().invoke(tariff, tariffHolder.getLayoutPosition(), Boolean.TRUE);
                    tariffAdapter.setSelectedPosition(tariffHolder.getAdapterPosition());
                    tariffAdapter.notifyDataSetChanged();
                }

                return;
            case 2:
                CancelSearchDriverDialog dialog = (CancelSearchDriverDialog) owner;
                Map<String, Object> bundle = (Map<String, Object>) data;
                Lazy settings = (Lazy) value;
                int g = CancelSearchDriverDialog.DEFAULT_RESULT;

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(bundle, "$bundle");
                Intrinsics.checkNotNullParameter(settings, "$settings$delegate");

                androidx.fragment.app.Fragment parentFragment = dialog.getParentFragment();
                // Only when the host is an OrderStatusFragment: record was_car_selected (false if
                // the preference is unset), log cancel_yes_button, send Envelope 1014, then call
                // dismiss().
                if (parentFragment instanceof OrderStatusFragment) {
                    // Reading through the Lazy creates the PreferenceStorage on first access if it
                    // doesn't exist yet.
                    bundle.put("was_car_selected", ((PreferenceStorage) settings.getValue()).preferences.getBoolean("IS_DRIVER_SELECTED", false));
                    FirebaseAnalytics firebaseAnalytics = Analytics.getFirebaseAnalytics();
                    Analytics.logEvent(bundle, "cancel_yes_button");
                    OrderStatusFragment cancelSearchInterface = (OrderStatusFragment) dialog.getParentFragment();
                    if (cancelSearchInterface != null) {
                        cancelSearchInterface.onEvent(new Envelope(1014));
                    }
                    dialog.dismiss();
                } else if (parentFragment instanceof OrderStatusFragment) {
                    OrderStatusFragment cancelSearchInterface = (OrderStatusFragment) parentFragment;
                    if (cancelSearchInterface != null) {
                        cancelSearchInterface.onEvent(new Envelope(1014));
                    }
                    dialog.dismiss();
                }

                // Runs on every confirm, whatever the parent fragment is: the view model's action,
                // if present, is invoked after any dismiss.
                ClickCallback clickCallback = dialog.getViewModel();
                if (clickCallback != null) {
                    ((Function0) clickCallback.action).invoke();
                }
                return;
            default:
                CancelReasonAdapter reasonAdapter = (CancelReasonAdapter) owner;
                CancelReason reason = (CancelReason) data;
                CancelReasonAdapter.OnReasonClickListener listener = (CancelReasonAdapter.OnReasonClickListener) value;

                int g2 = CancelReasonAdapter.ViewHolder.DEFAULT_TYPE;

                Intrinsics.checkNotNullParameter(reasonAdapter, "this$0");
                Intrinsics.checkNotNullParameter(reason, "$reason");
                Intrinsics.checkNotNullParameter(listener, "$listener");

                // The adapter stores the selection before the listener is told, so the listener
                // already sees the new selectedReason.
                reasonAdapter.selectedReason = reason;
                listener.onReasonSelected(reason);
        }
    }

    /**
     * Arguments come as owner, data, value, kind, unlike the field order. Callers must place
     * objects in the slots their kind reads.
     */
    public AdapterClickListener(Object owner, Object data, Object value, int kind) {
        this.kind = kind;

        this.owner = owner;
        this.data = data;
        this.value = value;
    }

}
