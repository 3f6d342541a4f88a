/*
 * Holds the views of a story screen as final fields, including the nested overlay binding and the
 * blur background and title bindings. The caller must find every view and pass it in, because the
 * constructor stores the values without checking them and they never change afterwards.
 */
package storyview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.BlurBackgroundBinding;
import app.binding.StoryTitleBinding;

import uz.mytaxi.feature.storyview.view.blur.BlurView;
import uz.mytaxi.feature.storyview.view.progress.StoriesProgressView;

public final class StoryViewBinding implements h3.a_2 {
    /**
     * Stores fifteen arguments without null checks. Three ImageView and three plain View
     * parameters sit next to each other, so callers must keep the declared order or views are
     * silently mixed up.
     */
    public StoryViewBinding(ConstraintLayout rootLayout, StoryOverlayBinding contentBinding,
                            BlurView blurView, BlurBackgroundBinding dataBinding,
                            StoryTitleBinding headerBinding, ImageView leftImage,
                            ImageView rightImage, ImageView logo,
                            StoriesProgressView progressView, View topOverlay,
                            View bottomOverlay, ViewPager2 pager, View spacer,
                            TextView titleText, TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.contentBinding = contentBinding;
        this.blurView = blurView;
        this.dataBinding = dataBinding;
        this.headerBinding = headerBinding;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.logo = logo;
        this.progressView = progressView;
        this.topOverlay = topOverlay;
        this.bottomOverlay = bottomOverlay;
        this.pager = pager;
        this.spacer = spacer;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public final ConstraintLayout rootLayout;
    /**
     * Gives access to the overlay's own views, including its four count bindings, through this one
     * field.
     */
    public final StoryOverlayBinding contentBinding;
    public final BlurView blurView;
    public final BlurBackgroundBinding dataBinding;
    public final StoryTitleBinding headerBinding;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final ImageView logo;
    public final StoriesProgressView progressView;
    public final View topOverlay;
    public final View bottomOverlay;
    public final ViewPager2 pager;
    public final View spacer;
    public final TextView titleText;
    public final TextView descriptionText;
}
