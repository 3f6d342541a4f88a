/*
 * Holds twenty views of an overlay screen: transparent side panels, an action button, several
 * icons, three lists and a group of text views. Every view is passed in already found. getRoot
 * walks up from leftIcon, so the root follows wherever that icon is attached. Despite the similar
 * name, it does not share a type with TransparentOverlayBindingImpl, which extends
 * BaseLayoutBinding instead.
 */
package app.binding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.view.MyRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class TransparentOverlayBinding implements ViewBinding {

    public final ImageView leftIcon;

    public final RelativeLayout topLayout;

    public final FrameLayout frameLayout;

    public final AppCompatButton actionButton;

    public final LinearLayout leftTransparent;

    public final LinearLayout rightTransparent;

    public final LinearLayout centerLayout;

    public final ImageView rightIcon;

    public final LinearLayout contentLayout;

    /**
     * leftRecycler is typed ImageView, so it holds an image, not a list.
     */
    public final ImageView leftRecycler;

    public final RecyclerView topRecycler;

    public final ImageView bottomIcon;

    public final RecyclerView bottomRecycler;

    public final LinearLayout footerLayout;

    public final TextView titleText;

    /**
     * The one field typed with the app's own view class; the other list fields are plain
     * RecyclerViews.
     */
    public final MyRecyclerView listView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    /**
     * Parameters come in the same order as the fields. Several ImageView parameters, and long runs
     * of LinearLayouts and TextViews, mean a misordered call compiles but binds views to the wrong
     * fields.
     */
    public TransparentOverlayBinding(ImageView leftIcon,
                                     RelativeLayout topLayout, FrameLayout frameLayout,
                                     AppCompatButton actionButton, LinearLayout leftTransparent,
                                     LinearLayout rightTransparent, LinearLayout centerLayout,
                                     ImageView rightIcon, LinearLayout contentLayout,
                                     ImageView leftRecycler, RecyclerView topRecycler,
                                     ImageView bottomIcon, RecyclerView bottomRecycler,
                                     LinearLayout footerLayout, TextView titleText,
                                     MyRecyclerView listView, TextView firstText,
                                     TextView secondText, TextView thirdText, TextView fourthText) {
        // Each argument is stored unchecked, so a null in any argument other than leftIcon goes
        // unnoticed here and only surfaces when that field is used.
        this.leftIcon = leftIcon;
        this.topLayout = topLayout;
        this.frameLayout = frameLayout;
        this.actionButton = actionButton;
        this.leftTransparent = leftTransparent;
        this.rightTransparent = rightTransparent;
        this.centerLayout = centerLayout;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.leftRecycler = leftRecycler;
        this.topRecycler = topRecycler;
        this.bottomIcon = bottomIcon;
        this.bottomRecycler = bottomRecycler;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.listView = listView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // Throws NullPointerException if leftIcon was passed as null, even when every other view
        // is present.
        return leftIcon.getRootView();
    }
}
