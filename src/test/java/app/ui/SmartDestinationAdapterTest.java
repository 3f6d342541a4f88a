/*
 * Checks SmartDestinationAdapter in two ways. In the first, a real measure and layout pass makes
 * RecyclerView create and bind the rows itself. In the second, create and bind are called by hand
 * so that one holder is reused across positions.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.SmartDestination;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartDestinationAdapterTest {

    @Test
    public void anOtherBookmarkShowsItsTitleWithTheStar() {
        Context context = RuntimeEnvironment.getApplication();
        // The app theme is set on the context before any row is inflated from it, so theme
        // attributes in the row layout resolve.
        context.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        SmartDestination gym = new SmartDestination("Gym", 41.31, 69.27);
        gym.setBookmarkType("other");
        SmartDestinationAdapter adapter = new SmartDestinationAdapter();
        adapter.setDestinations(Collections.singletonList(gym));
        list.setAdapter(adapter);
        // Exact 1080 by 1920 specs give the list a size, so the layout pass creates and binds row
        // 0; without that pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        SmartDestinationAdapter.DestinationViewHolder row =
                (SmartDestinationAdapter.DestinationViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Gym", ((TextView) row.getBinding().messageText).getText().toString());
        ImageView icon = row.getBinding().leftImage;
        // Robolectric's drawable shadow records the resource id the drawable was loaded from,
        // which identifies the star icon without comparing bitmaps.
        assertEquals(R.drawable.ic_smart_star, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anInnerRowThatWasTheLastOneLosesTheLastRowMargin() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        SmartDestinationAdapter adapter = new SmartDestinationAdapter();
        adapter.setInner(true);
        adapter.setDestinations(Arrays.asList(
                new SmartDestination("Gym", 41.31, 69.27), new SmartDestination("Park", 41.32, 69.28)));

        SmartDestinationAdapter.DestinationViewHolder row = adapter.onCreateViewHolder(list, 0);
        // The holder is never attached to the list, so it is given its own
        // RecyclerView.LayoutParams, from which the margin is read afterwards.
        row.itemView.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
        // Binding position 1, the last of two, and then position 0 on the same holder models a
        // recycled row; the left margin must be 0 again after the second bind.
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 0);

        assertEquals(0, ((RecyclerView.LayoutParams) row.itemView.getLayoutParams()).leftMargin);
    }
}
