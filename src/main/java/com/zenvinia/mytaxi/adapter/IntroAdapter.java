/*
 * Feeds a ViewPager with intro pages, one per drawable in frames. Each page is inflated on demand,
 * filled with a title and text from string arrays, added to the pager's container and returned as
 * its own key object, then removed again when the pager drops it. The first page uses its own
 * layout and shows no frame image.
 */
package com.zenvinia.mytaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvinia.mytaxi.R;

public class IntroAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    Context context;
    private String[] titles;
    private String[] texts;
    /**
     * Its length sets the page count, so both string arrays must hold at least six entries or
     * instantiateItem throws for the later positions. Index 0 is never shown as an image.
     */
    private int[] frames = {
            R.drawable.intro_01,
            R.drawable.intro_new_1,
            R.drawable.intro_new_2,
            R.drawable.intro_new_3,
            R.drawable.intro_new_4,
            R.drawable.intro_new_5
    };

    public IntroAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        titles = context.getResources().getStringArray(R.array.intro_titles);
        texts = context.getResources().getStringArray(R.array.intro_texts);
    }

    @Override
    public int getCount() {
        return frames.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view;
        if (position != 0) {
            view = mInflater.inflate(R.layout.intro_item, container, false);
            ImageView img = view.findViewById(R.id.intro_frame);
            img.setImageResource(frames[position]);
        } else {
            view = mInflater.inflate(R.layout.intro_item_first, container, false);
        }
        TextView title = view.findViewById(R.id.title);
        // Uppercased with the device's default locale.
        title.setText(titles[position].toUpperCase());
        TextView text = view.findViewById(R.id.text);
        text.setText(texts[position]);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // Matches by identity because instantiateItem returns the page view itself as the key.
        return v == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getIconResId(int index) {
        return R.drawable.dot_indicator;
    }
}
