/*
 * Builds an order screen binding from an inflated view. bind looks up each child by id and nests a
 * TextFabBinding for the call button and car row and a ProfileCardBinding for the driver card. It
 * then sets arrivedPanel separately, because the constructor has no parameter for it. getRoot
 * returns the LinearLayout passed as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zenvinia.mytaxi.R;

/**
 * Every constructor parameter gets a final field. Most fields are declared below
 * the constructor but are still assigned only there.
 */
public final class OrderDetailsBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    private final LinearLayout rootView;
    public final View header;
    public final AppCompatButton submitButton;
    /**
     * Nested binding over the call button and the car name, number and region views.
     */
    public final TextFabBinding summary;

    public OrderDetailsBinding(LinearLayout rootView, View header, AppCompatButton submitButton, TextFabBinding summary, ProfileCardBinding details, RelativeLayout row1, RelativeLayout row2, LinearLayout section1, RelativeLayout row3, RelativeLayout row4, LinearLayout section2, RelativeLayout row5, RecyclerView items, LinearLayout section3, Switch toggle, TextView status, TextView amount, TextView note) {
        this.rootView = rootView;
        this.header = header;
        this.submitButton = submitButton;
        this.summary = summary;
        this.details = details;
        this.row1 = row1;
        this.row2 = row2;
        this.section1 = section1;
        this.row3 = row3;
        this.row4 = row4;
        this.section2 = section2;
        this.row5 = row5;
        this.items = items;
        this.section3 = section3;
        this.toggle = toggle;
        this.status = status;
        this.amount = amount;
        this.note = note;
    }
    public final ProfileCardBinding details;
    public final RelativeLayout row1;
    public final RelativeLayout row2;
    public final LinearLayout section1;
    public final RelativeLayout row3;
    public final RelativeLayout row4;
    public final LinearLayout section2;
    public final RelativeLayout row5;
    public final RecyclerView items;
    public final LinearLayout section3;
    public final Switch toggle;
    public final TextView status;
    public final TextView amount;
    public final TextView note;
    /** The panel of the will-be-soon button, shown while the driver waits (set by bind). */
    public View arrivedPanel;

    /**
     * Binds layout/fragment_on_the_way_parent. The driver card takes ProfileCardBinding's third
     * form: emailText holds the name, secondView the rating, thirdView the trips count.
     */
    public static OrderDetailsBinding bind(View view) {
        // Looked up once because the same TextView fills three ProfileCardBinding slots, and
        // ivDriverPhoto likewise fills two.
        TextView name = view.findViewById(R.id.tvDriverName);
        // The cast of view to LinearLayout throws ClassCastException for any other root type. Any
        // id this layout lacks yields null, which is stored as is and only shows up when that
        // field is used.
        OrderDetailsBinding binding = new OrderDetailsBinding((LinearLayout) view, view.findViewById(R.id.conditionerDivider), view.findViewById(R.id.btnWillBeSoon),
                new TextFabBinding(view.findViewById(R.id.fabCall), view.findViewById(R.id.tvCarName), view.findViewById(R.id.tvCarNumber), view.findViewById(R.id.tvCarNumberRegion)),
                new ProfileCardBinding(view.findViewById(R.id.driverContainer), view.findViewById(R.id.ivDriverPhoto), view.findViewById(R.id.ivDriverPhoto), name, name, name, view.findViewById(R.id.tvDriverRating), view.findViewById(R.id.tvDriverTripsCount)),
                view.findViewById(R.id.rlConditionerOff), view.findViewById(R.id.rlConditionerOn), view.findViewById(R.id.llCancelOrder), view.findViewById(R.id.rlTariff), view.findViewById(R.id.rlPayment),
                view.findViewById(R.id.llShareMyRide), view.findViewById(R.id.rlOrderId), view.findViewById(R.id.rvPoints), view.findViewById(R.id.llOrderInfo), view.findViewById(R.id.switchConditioner),
                view.findViewById(R.id.tvOrderId), view.findViewById(R.id.tvPaymentType), view.findViewById(R.id.tvTariff));
        // arrivedPanel stays null until this line, and also on any binding built with the
        // constructor directly.
        binding.arrivedPanel = view.findViewById(R.id.arrivedPanel);
        return binding;
    }

    /** The root layout that this binding's views were bound from. */
    @Override
    public View getRoot() {
        return rootView;
    }
}
