/*
 * Checks ReviewReasonAdapter's reason selection and row styling. The first test fires
 * ActionClickListener2 directly and reads selectedReason from inside the adapter's callback,
 * showing the adapter sets it before calling back. It also shows that countLiveData then holds 3,
 * the tapped reason's id. The second test binds an action reason and then a plain reason to one
 * holder, and checks that the plain row is not bold.
 */
package app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Typeface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import app.ui.ActionClickListener2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rating a ride: tapping a reason selects it and records its id before the screen hears of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewReasonSelectionTest {

    @Test
    public void tappedReasonIsSelectedAndCountedBeforeTheScreenIsTold() {
        ReviewReason slow = new ReviewReason(3, "Slow driving");
        ReviewReason[] seen = new ReviewReason[1];
        Object[] selectedWhenTold = new Object[1];
        // The callback is built before the adapter exists, so a one-slot array lets it reach the
        // adapter once assigned.
        ReviewReasonAdapter[] holder = new ReviewReasonAdapter[1];
        ReviewReasonAdapter adapter = new ReviewReasonAdapter(RuntimeEnvironment.getApplication(), reason -> {
            seen[0] = reason;
            // Read at callback time, so it shows what was already selected when the screen was
            // told.
            selectedWhenTold[0] = holder[0].selectedReason;
        });
        holder[0] = adapter;

        // Calling onClick directly, with no view, skips the need for a laid-out row; the listener
        // is given the adapter, the reason and the adapter's own listener.
        new ActionClickListener2(adapter, slow, adapter.listener, 1).onClick(null);

        assertSame(slow, seen[0]);
        assertSame(slow, selectedWhenTold[0]);
        assertSame(slow, adapter.selectedReason);
        assertEquals(Integer.valueOf(3), adapter.countLiveData.getValue());
    }

    @Test
    public void aRowThatShowedAnActionReasonShowsTheNextReasonInPlainText() {
        ReviewReasonAdapter adapter = new ReviewReasonAdapter(RuntimeEnvironment.getApplication(), reason -> { });
        ReviewReason other = new ReviewReason(9, "Other");
        // Marks Other as an action reason, the kind whose styling must not leak into the next row.
        other.isAction = true;
        adapter.reasons.add(other);
        adapter.reasons.add(new ReviewReason(3, "Slow driving"));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));

        ReviewReasonAdapter.ReviewReasonViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        // Rebinding the same holder acts like a recycled row that last showed the action reason.
        adapter.onBindViewHolder(row, 1);

        Typeface typeface = row.binding.title.getTypeface();
        // A null typeface counts as plain; otherwise the BOLD bit of its style must be clear.
        assertFalse(typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0);
    }
}
