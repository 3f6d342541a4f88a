/*
 * Shows one tariff page. onViewCreated reads name, extraDescription and description from the
 * fragment arguments, finds the three TextViews of the tariff_detail layout, wraps them in an
 * ItemContainerBinding and sets their text. The arguments must already be set, as
 * TariffPagerAdapter does, or requireArguments throws IllegalStateException.
 */
package app.tariff.ui;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.zenvinia.mytaxi.R;

import app.binding.ItemContainerBinding;

import androidx.viewbinding.ViewBindings;


public final class TariffDescriptionFragment extends Fragment {
    public static final int INITIAL_VALUE = 0;

    public String name;

    public String extraDescription;
    public String description;

    public ItemContainerBinding binding;

    @Override
    public void onViewCreated(View view, Bundle bundle) {

        Intrinsics.checkNotNullParameter(view, "view");
        name = requireArguments().getString("name");
        extraDescription = requireArguments().getString("extraDescription");
        description = requireArguments().getString("description");

        // viewId always holds the ID being looked up, so when a view is missing the exception
        // names the first one absent.
        int viewId = R.id.tvTariffDescription;

        TextView tvTariffDescription = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (tvTariffDescription != null) {
            viewId = R.id.tvTariffPricingDescription;
            TextView tvTariffPricingDescription = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (tvTariffPricingDescription != null) {
                viewId = R.id.tvTariffTitle;
                TextView tvTariffTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (tvTariffTitle != null) {
                    this.binding = new ItemContainerBinding((NestedScrollView) view, tvTariffDescription, tvTariffPricingDescription, tvTariffTitle, 1);
                    // The title view shows the name, while description and extraDescription go
                    // through the binding's overlay and caption fields.
                    tvTariffTitle.setText(this.name);
                    ((TextView) this.binding.overlay).setText(this.description);
                    this.binding.caption.setText(this.extraDescription);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public TariffDescriptionFragment() {
        // The layout is passed to the superclass constructor, so the fragment inflates it itself
        // without an onCreateView override.
        super(R.layout.tariff_detail);
    }
}
