/*
 * Binds the story overlay layout to typed fields. bind looks up each required child of the given
 * root by id in a fixed order, wraps the four count containers in their own bindings, and returns
 * one object that holds them all. If a lookup finds nothing, bind stops at that view and throws a
 * NullPointerException naming its resource. A layout change that drops or renames one of these ids
 * therefore fails at bind time rather than later. The root is cast directly, so it must be a
 * ConstraintLayout.
 */
package storyview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvinia.mytaxi.R;

import app.binding.CountNameBinding;

import uz.mytaxi.feature.storyview.view.blur.BlurView;

public final class StoryOverlayBinding implements ViewBinding {
    public StoryOverlayBinding(ConstraintLayout rootLayout, ImageView backgroundImage,
                               BlurView blurView, CountNameBinding kilometersContainer,
                               CountNameBinding minutesContainer, CountNameBinding ordersContainer,
                               CountNameBinding tariffsContainer, ImageView logo,
                               TextView descriptionText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.blurView = blurView;
        this.kilometersContainer = kilometersContainer;
        this.minutesContainer = minutesContainer;
        this.ordersContainer = ordersContainer;
        this.tariffsContainer = tariffsContainer;
        this.logo = logo;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * Must be given the inflated overlay root. Lookups run in the order background, blur, data,
     * kilometers, minutes, orders, tariffs, logo, description, title, and the first one that is
     * missing decides the error.
     */
    public static StoryOverlayBinding bind(View rootView) {
        // Holds the id currently being looked up, so after an early exit it still names the view
        // that was not found.
        int id;
        ImageView background_image;
        BlurView container_blur;
        LinearLayout container_data;
        View container_kilometers;
        View container_minutes;
        View container_orders;
        View container_tariffs;
        ImageView hideable_logo;
        TextView tv_description;
        TextView tv_title;
        // Leaving this block early means a required child view is missing.
        missingId: {
            id = R.id.background_image;
            // Each cast assumes the layout declares that id with this view type; a different type
            // throws ClassCastException instead of the missing-view error.
            background_image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (background_image == null) {
                break missingId;
            }
            id = R.id.container_blur;
            container_blur = (BlurView) ViewBindings.findChildViewById(rootView, id);
            if (container_blur == null) {
                break missingId;
            }
            id = R.id.container_data;
            container_data = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container_data == null) {
                break missingId;
            }
            id = R.id.container_kilometers;
            container_kilometers = ViewBindings.findChildViewById(rootView, id);
            if (container_kilometers == null) {
                break missingId;
            }
            // Each count container is wrapped in its own binding as soon as it is found. The four
            // wrappings become the kilometers, minutes, orders and tariffs fields, in that order.
            CountNameBinding countNameBinding = CountNameBinding.bind(container_kilometers);
            id = R.id.container_minutes;
            container_minutes = ViewBindings.findChildViewById(rootView, id);
            if (container_minutes == null) {
                break missingId;
            }
            CountNameBinding countNameBinding2 = CountNameBinding.bind(container_minutes);
            id = R.id.container_orders;
            container_orders = ViewBindings.findChildViewById(rootView, id);
            if (container_orders == null) {
                break missingId;
            }
            CountNameBinding countNameBinding3 = CountNameBinding.bind(container_orders);
            id = R.id.container_tariffs;
            container_tariffs = ViewBindings.findChildViewById(rootView, id);
            if (container_tariffs == null) {
                break missingId;
            }
            CountNameBinding countNameBinding4 = CountNameBinding.bind(container_tariffs);
            id = R.id.hideable_logo;
            hideable_logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (hideable_logo == null) {
                break missingId;
            }
            id = R.id.tv_description;
            tv_description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv_description == null) {
                break missingId;
            }
            id = R.id.tv_title;
            tv_title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv_title == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The root is cast to ConstraintLayout here,
            // so any other root type throws ClassCastException.
            return new StoryOverlayBinding((ConstraintLayout) rootView, background_image, container_blur,
                    countNameBinding,
                    countNameBinding2,
                    countNameBinding3,
                    countNameBinding4,
                    hideable_logo,
                    tv_description,
                    tv_title
            );
        }
        // Reached only after a break, while id still holds the failed lookup. For example, a
        // missing tv_title reports that view's resource name in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The layout root, which getRoot returns as the ViewBinding contract requires.
     */
    public final ConstraintLayout rootLayout;
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public final ImageView backgroundImage;
    public final BlurView blurView;
    /**
     * Each of the four count bindings wraps one container, in the order bind finds them:
     * kilometers, minutes, orders, tariffs.
     */
    public final CountNameBinding kilometersContainer;
    public final CountNameBinding minutesContainer;
    public final CountNameBinding ordersContainer;
    public final CountNameBinding tariffsContainer;
    public final ImageView logo;
    public final TextView descriptionText;
    public final TextView titleText;
}
