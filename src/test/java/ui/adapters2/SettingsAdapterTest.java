/*
 * Checks the settings adapter's rows and its click path. A main item shows its title and value in
 * two text views, and an empty item and an exit item each get their own row. A click on a row
 * reaches the listener installed through SettingsClickListenerHolder. The list is measured and
 * laid out on a 1080 by 1920 surface so that all three rows are created and bound.
 */
package ui.adapters2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import items.ListItem;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsAdapterTest {

    @Test
    public void showsEachSettingInItsRowAndReportsTheTappedOne() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        SettingsAdapter adapter = new SettingsAdapter();
        List<ListItem> tapped = new ArrayList<>();
        // The listener is installed before the adapter is attached and the rows are bound. The
        // lambda returns Unit.INSTANCE because it implements a Kotlin function type.
        adapter.itemClickListener = new SettingsAdapter.SettingsClickListenerHolder(item -> {
            tapped.add(item);
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        ListItem.MainItem language = new ListItem.MainItem(1, "Language", "English");
        adapter.submitList(Arrays.asList(language, new ListItem.EmptyItem(), new ListItem.ExitItem()));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Three submitted items give three child rows, so the tall surface holds all of them at
        // once.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Language", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("English", ((TextView) row.findViewById(R.id.tv_content_text)).getText().toString());
        // The row just above the blank separator hides its divider.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.v_divider).getVisibility());

        row.performClick();
        assertEquals(1, tapped.size());
        // assertSame proves the listener receives the very MainItem instance that was submitted,
        // not just an equal one.
        assertSame(language, tapped.get(0));
    }
}
