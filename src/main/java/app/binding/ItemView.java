package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * The air conditioner sheet's content (CarInfoBinding kind 1's payload): the air conditioner row
 * with its selector mark, the comment row, the order button and the surcharge text.
 */
public final class ItemView implements ViewBinding {
    public final ViewGroup root;
    public final RelativeLayout airConditionerHolder;
    public final ImageView ivAirConditionerSelector;
    public final RelativeLayout commentHolder;
    public final AppCompatButton buttonCreateOrder;
    public final TextView percentageValue;

    public ItemView(ViewGroup root, RelativeLayout airConditionerHolder, ImageView ivAirConditionerSelector,
                    RelativeLayout commentHolder, AppCompatButton buttonCreateOrder, TextView percentageValue) {
        this.root = root;
        this.airConditionerHolder = airConditionerHolder;
        this.ivAirConditionerSelector = ivAirConditionerSelector;
        this.commentHolder = commentHolder;
        this.buttonCreateOrder = buttonCreateOrder;
        this.percentageValue = percentageValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
