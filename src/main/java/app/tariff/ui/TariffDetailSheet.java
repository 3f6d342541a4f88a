/*
 * Bottom sheet for a chosen tariff. onCreateView inflates the layout, checks that the close
 * button, the pricing text and the title exist, and keeps them in a PaymeWarningDialogBinding.
 * onViewCreated then fills the text, logs a click_chosen_tariff analytics event and attaches the
 * click handler. The tariff fields are public and are not set in this class, so whatever they hold
 * when the view is created is what gets shown and logged.
 */
package app.tariff.ui;

import app.callbacks.ViewClickHandler;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinia.mytaxi.R;


import app.ui.binding.PaymeWarningDialogBinding;

import analytics.Analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.viewbinding.ViewBindings;


public final class TariffDetailSheet extends BottomSheetDialogFragment {
    public static final int INITIAL_POSITION = 0;

    public int position;

    public int extraCount;
    public int surgePrice;

    public String tariffName;
    public String pricingText;

    public long tariffId;

    public PaymeWarningDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the NestedScrollView root is returned as the sheet's view.
        View view = inflater.inflate(R.layout.tariff_detail_bottomsheet, null, false);
        int id = R.id.close;
        AppCompatButton close = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (close != null) {
            id = R.id.tvTariffPricingDescription;
            TextView tvTariffPricingDescription = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTariffPricingDescription != null) {
                id = R.id.tvTariffTitle;
                TextView tvTariffTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvTariffTitle != null) {
                    NestedScrollView root = (NestedScrollView) view;
                    this.binding = new PaymeWarningDialogBinding(root, close, tvTariffPricingDescription, tvTariffTitle, 3);
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // Reached only when one of the three views is missing; id names the first one absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        ((TextView) binding.rootView).setText(this.tariffName);
        binding.btnPayMeWarningOk.setText(this.pricingText);

        // The LinkedHashMap keeps its keys in insertion order when it is handed to
        // Analytics.logEvent; tariffId is boxed as Long and the int fields as Integer.
        Map map = new LinkedHashMap<>();
        map.put("tariff_id", this.tariffId);
        map.put("position", this.position);
        map.put("", this.extraCount);
        map.put("surge_price", this.surgePrice);
        map.put("tariffName", this.tariffName);
        FirebaseAnalytics firebaseAnalytics = Analytics.getFirebaseAnalytics();
        Analytics.logEvent(map, "click_chosen_tariff");
        ((AppCompatButton) binding.warningLogo).setOnClickListener(new ViewClickHandler(3, this));
    }

}
