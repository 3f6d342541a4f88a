/*
 * Checks the country picker's adapter. It renders a letter heading followed by country rows, and a
 * click on a row hands that Country to the callback given to the constructor.
 */
package ui.adapters;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.model.Country;
import app.model.Letter;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountryNotificationAdapterTest {

    /** The country list shows letter headings and country rows; a tap on a country hands that country back. */
    @Test
    public void countryListShowsRowsAndReportsTappedCountry() {
        List<Country> tapped = new ArrayList<>();
        // The callback is a Kotlin function, so from Java the lambda must return Unit.INSTANCE.
        // Each tap appends the tapped country to the list.
        CountryNotificationAdapter adapter = new CountryNotificationAdapter(c -> { tapped.add(c); return Unit.INSTANCE; });
        Country uz = new Country("Uzbekistan", "+998", "UZ");
        adapter.submitList(Arrays.asList(new Letter("U"), uz));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // Measuring and laying out at 400 by 800 px makes the RecyclerView create and bind its
        // child rows. Without this step getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        // Child 0 is the heading "U" and child 1 is the Uzbekistan row, in the same order as the
        // submitted list.
        assertEquals("U", ((TextView) list.getChildAt(0).findViewById(R.id.tvLetter)).getText().toString());
        View row = list.getChildAt(1);
        assertEquals("Uzbekistan", ((TextView) row.findViewById(R.id.tvCountryName)).getText().toString());
        row.performClick();
        // One click on the row must leave a list holding just uz.
        assertEquals(Arrays.asList(uz), tapped);
    }
}
