/*
 * Checks that the language list marks the current language. Each LanguageItem's last flag decides
 * whether its row's check image is the selected or the unselected drawable. The drawable is read
 * back through Robolectric's record of the resource it was created from.
 */
package ui.adapters2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import java.util.Arrays;

import items.LanguageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageAdapterTest {

    @Test
    public void theCurrentLanguageCarriesTheCheckMark() {
        Context context = RuntimeEnvironment.getApplication();
        // The application context gets the app's theme before any row is inflated.
        context.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        LanguageAdapter adapter = new LanguageAdapter();
        list.setAdapter(adapter);
        // Russian is flagged true and English false, so row 0 should carry the selected mark and
        // row 1 the unselected one.
        adapter.submitList(Arrays.asList(new LanguageItem(R.drawable.ic_ru, "Русский", null, true),
                new LanguageItem(R.drawable.ic_en, "English (US)", "Английский", false)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(R.drawable.ic_check_selected, mark(list.getChildAt(0)));
        assertEquals(R.drawable.ic_check_unselected, mark(list.getChildAt(1)));
    }

    private static int mark(View row) {
        // getCreatedFromResId reports the resource id the drawable was loaded from, and the
        // assertions compare that id.
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.ivIsCheck)).getDrawable()).getCreatedFromResId();
    }
}
