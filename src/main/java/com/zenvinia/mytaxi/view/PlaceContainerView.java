/*
 * Builds a collapsible section: a clickable header row showing an icon and title from XML
 * attributes, above a vertical content panel that starts hidden. setPlaceAdapter fills the panel
 * with one view per adapter item and routes taps on those views, through each view's tag, to an
 * OnPlaceClickListener. Tapping the header flips isExpanded and runs expand or collapse. These
 * animate the panel's layout height between zero and its measured height, swap the header
 * background between all-corners and top-corners drawables, and toggle the expand icon's selected
 * state.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.adapter.PlaceAdapter;
import com.zenvinia.mytaxi.model.Place;

public class PlaceContainerView extends LinearLayout implements View.OnClickListener {

    private int                         headerIcon;
    private String                      headerTitle;
    private LinearLayout                header;
    private View                        headerExpandIcon;
    private LinearLayout                content;
    private OnPlaceClickListener        onPlaceClickListener;
    private boolean                     isExpanded = false;
    /**
     * Shared by every row view; it reads the Place stored as the row's tag and forwards it, so a
     * row without a Place tag, or a tap with no registered listener, does nothing.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Place place = (Place) v.getTag();
            if (onPlaceClickListener != null && place != null) {
                onPlaceClickListener.onPlaceClick(place);
            }
        }
    };

    public PlaceContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the styleable is read as the icon resource and index 1 as the title; if no
        // typed array comes back they stay at 0 and null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlaceContainerView);
        if (a != null) {
            headerIcon = a.getResourceId(0, -1);
            headerTitle = a.getString(1);
        }

        setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        header = new LinearLayout(context);
        header.setBackgroundResource(R.drawable.corners_all);
        header.setClickable(true);
        // Inflated without a parent and then wrapped by the header layout, which carries the
        // rounded background and the click handling.
        View headerView = inflate(context, R.layout.place_header, null);
        ((ImageView)headerView.findViewById(R.id.headerIcon)).setImageResource(headerIcon);
        ((TextView)headerView.findViewById(R.id.headerTitle)).setText(headerTitle);
        headerExpandIcon = headerView.findViewById(R.id.expandIcon);
        header.addView(headerView);
        addView(header, layoutParams);

        content = new LinearLayout(context);
        LayoutParams commonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        content.setBackgroundResource(R.drawable.corners_bottom);
        content.setOrientation(VERTICAL);
        // Hidden at first, so the section starts collapsed, matching isExpanded being false.
        content.setVisibility(GONE);
        addView(content, commonParams);

        header.setOnClickListener(this);
    }

    public void setPlaceAdapter(PlaceAdapter adapter) {
        // Old rows are cleared first, so repeated calls replace rather than append; rows are
        // copied once, so later adapter changes appear only after calling this again.
        content.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, content);
            view.setOnClickListener(onClickListener);
            content.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before choosing the branch; expand and collapse also set it
        // themselves, so calling expand directly keeps it consistent.
        isExpanded = !isExpanded;
        if (isExpanded) {
            expand();
        } else {
            collapse();
        }
    }

    public void expand() {
        isExpanded = true;
        final int targetHeight;
        // Measures the full panel height before it is shown, because the animation grows the panel
        // from 0 up to this value.
        content.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        targetHeight = content.getMeasuredHeight();

        if (content.getChildCount() > 0) {
            // Starting at zero height lets the panel become visible without a jump, and discards
            // whatever height collapse left in the layout params.
            content.getLayoutParams().height = 0;
            content.setVisibility(View.VISIBLE);
            header.setBackgroundResource(R.drawable.corners_top);

            Animation animation = new Animation()
            {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // The last frame switches to WRAP_CONTENT so the panel can still resize to its
                    // rows later; earlier frames scale linearly, e.g. a 300 px target at time 0.5
                    // gives 150 px.
                    if(interpolatedTime == 1){
                        content.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                        headerExpandIcon.setSelected(true);
                    } else {
                        content.getLayoutParams().height = (int)(targetHeight * interpolatedTime);
                    }
                    content.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Duration scales with height in dp: 400 px at density 2.0 gives 400 * 0.5 / 2 = 100
            // ms.
            animation.setDuration((int)(targetHeight * 0.5 / content.getContext().getResources().getDisplayMetrics().density));
            content.startAnimation(animation);
        } else {
            // With no rows the panel stays hidden and only the icon shows the expanded state.
            headerExpandIcon.setSelected(true);
        }
    }

    private void collapse() {
        isExpanded = false;
        // Starts from the height recorded by the last measure pass, the panel's current size.
        final int initialHeight = content.getMeasuredHeight();

        Animation animation = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the panel is hidden and the closed header look is restored
                // instead of setting a height.
                if(interpolatedTime == 1){
                    content.setVisibility(View.GONE);
                    header.setBackgroundResource(R.drawable.corners_all);
                    headerExpandIcon.setSelected(false);
                }else{
                    // Shrinks linearly, e.g. an initial 300 px at time 0.25 gives 300 - 75 = 225
                    // px.
                    content.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    content.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration((int)(initialHeight * 0.5 / content.getContext().getResources().getDisplayMetrics().density));
        content.startAnimation(animation);
    }

    public void setOnPlaceClickListener(OnPlaceClickListener onPlaceClickListener) {
        this.onPlaceClickListener = onPlaceClickListener;
    }

    public interface OnPlaceClickListener {
        void onPlaceClick(Place place);
    }
}
