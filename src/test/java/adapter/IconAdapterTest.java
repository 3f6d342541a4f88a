/*
 * Checks IconAdapter's toggle inside a real RecyclerView under Robolectric: tapping an icon
 * reports it and marks its row selected, and tapping the same row again reports null and clears
 * the mark.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.Icon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IconAdapterTest {

    /** Picking an icon reports it; tapping the picked icon again clears the choice (null). */
    @Test
    public void tappingSelectedIconAgainClearsSelection() {
        Icon cafe = new Icon(com.zenvinia.mytaxi.R.drawable.ic_cafe_favorite, "cafe", false);
        Icon gym = new Icon(com.zenvinia.mytaxi.R.drawable.ic_dumbell_favorite, "gym", false);
        IconAdapter adapter = new IconAdapter(Arrays.asList(cafe, gym));
        List<Icon> picked = new ArrayList<>();
        // Every report, null included, is appended to picked, so the two taps can be checked by
        // position.
        adapter.setOnIconSelectedListener(picked::add);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // Measuring and laying out make the RecyclerView create and bind its rows; without this
        // step getChildAt returns null.
        layout(list);

        list.getChildAt(1).performClick();
        // Laid out again so the rows, rebound after the click, show the new selection state.
        layout(list);
        assertEquals(gym, picked.get(0));
        assertTrue(list.getChildAt(1).isSelected());

        list.getChildAt(1).performClick();
        layout(list);
        // The second report is null: the choice was cleared rather than gym being sent twice.
        assertNull(picked.get(1));
        assertFalse(list.getChildAt(1).isSelected());
    }

    private static void layout(RecyclerView list) {
        // Exact 400 by 800 specs give the list a fixed size without any parent.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
    }
}
