/*
 * Dialog that pages through tariff descriptions. onCreateView inflates the layout and binds the
 * done button, the page indicator and the ViewPager. onViewCreated reads the tariffs and the start
 * index from the arguments, feeds the pager through a TariffPagerAdapter and keeps the indicator's
 * selection in step with the page. The binding must exist before onViewCreated runs, because it
 * reads firstView, secondView and thirdView as the button, the indicator and the pager.
 */
package app.tariff.ui;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.zenvinia.mytaxi.R;

import app.binding.ConstraintHolderBinding;

import app.callbacks.BaseTipBottomSheetFragment;
import app.callbacks.ClickDispatcher2;

import java.util.ArrayList;

import uz.mytaxi.core.model.Tariff;

import androidx.viewbinding.ViewBindings;


public final class TariffsDialog extends BaseTipBottomSheetFragment {
    public static final int INITIAL_PAGE = 0;
    public ArrayList<Tariff> tariffs;
    /**
     * -1 marks that no page was chosen; onViewCreated replaces it with the argument value, which
     * is 0 when the key is absent.
     */
    public Integer selectedIndex = -1;

    public ConstraintHolderBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated against container without attaching; the ConstraintLayout root is what the
        // fragment shows.
        View inflate = inflater.inflate(R.layout.tariffs_detail_dialog, container, false);
        int id = R.id.buttonDone;

        AppCompatButton buttonDone = (AppCompatButton) ViewBindings.findChildViewById(inflate, id);
        if (buttonDone != null) {
            id = R.id.pageIndicatorView;
            PageIndicatorView pageIndicatorView = (PageIndicatorView) ViewBindings.findChildViewById(inflate, id);
            if (pageIndicatorView != null) {
                id = R.id.viewPagerTariffsDescription;
                ViewPager viewPagerTariffsDescription = (ViewPager) ViewBindings.findChildViewById(inflate, id);
                if (viewPagerTariffsDescription != null) {
                    this.binding = new ConstraintHolderBinding((ConstraintLayout) inflate, buttonDone, pageIndicatorView, viewPagerTariffsDescription, 0);
                    ConstraintLayout root = binding.getConstraintLayout();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // Reached only when a view is missing; id names the first one absent.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(this));
        // TariffsDialogAction keeps both in the arguments, also for the sheet that the system
        // recreates (after a rotation).
        this.tariffs = requireArguments().getParcelableArrayList("tariffs");
        this.selectedIndex = requireArguments().getInt("selectedIndex");

        // The indicator's count and SWAP animation and the done button's ClickDispatcher2 are also
        // set only inside this branch. Without a tariffs list, the pager gets no adapter and the
        // button gets no click handler.
        if (this.tariffs != null) {
            ViewPager viewPager = (ViewPager) this.binding.thirdView;
            // The child fragment manager makes the pages nested fragments of this dialog, so they
            // are restored and removed along with it.
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            viewPager.setAdapter(new TariffPagerAdapter(childFragmentManager, this.tariffs));
            ((ViewPager) this.binding.thirdView).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                }

                // Each page change that the pager reports moves the indicator to the same
                // position.
                @Override
                public void onPageSelected(int position) {
                    ((PageIndicatorView) binding.secondView).setSelection(position);
                }
            });
            // The start page is applied after the adapter is set, because ViewPager ignores
            // setCurrentItem while it has no adapter; a value of -1 keeps the first page.
            Integer index = this.selectedIndex;
            if (index == null || index != -1) {
                ((ViewPager) this.binding.thirdView).setCurrentItem(this.selectedIndex);
            }
            ((PageIndicatorView) this.binding.secondView).setAnimationType(AnimationType.SWAP);
            ((PageIndicatorView) this.binding.secondView).setCount(this.tariffs.size());
            ((AppCompatButton) this.binding.firstView).setOnClickListener(new ClickDispatcher2(2, this));
        }
    }
}
