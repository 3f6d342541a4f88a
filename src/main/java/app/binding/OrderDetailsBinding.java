package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Every constructor parameter except rootView gets a final field. Most fields are declared below
 * the constructor but are still assigned only there.
 */
public final class OrderDetailsBinding implements ViewBinding {
    public final View header;
    public final AppCompatButton submitButton;
    public final AppSettings summary;

    /**
     * Many parameters share a type: five RelativeLayout rows, three LinearLayout sections and
     * three TextViews. Only argument order decides which view lands in which field.
     */
    public OrderDetailsBinding(LinearLayout rootView, View header, AppCompatButton submitButton, AppSettings summary, DetailsBinding details, RelativeLayout row1, RelativeLayout row2, LinearLayout section1, RelativeLayout row3, RelativeLayout row4, LinearLayout section2, RelativeLayout row5, RecyclerView items, LinearLayout section3, Switch toggle, TextView status, TextView amount, TextView note) {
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
    public final DetailsBinding details;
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

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return header.getRootView();
    }
}
