/*
 * Exercises CardAdapter in two ways. The first test lays out a real RecyclerView with two active
 * cards and taps the second card's row. It then checks the callback, the swapped selected flags
 * and the visible selector. The second test creates and binds holders by hand for cards whose
 * status is "fail" or "error", showing that the status string picks the row layout and its number
 * view.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import uz.mytaxi.core.model.UserCard;

/** The debt screen's card list: a tap on a working card makes it the only selected one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardAdapterSelectionTest {

    @Test
    public void tappingACardSelectsItAloneAndReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardAdapter adapter = new CardAdapter();
        UserCard first = new UserCard(1, "Uzcard", "8600 **** **** 1234", "12/27", "active", "uzcard");
        UserCard second = new UserCard(2, "Humo", "9860 **** **** 5678", "01/28", "active", "humo");
        first.setSelected(true);
        // Cards go straight into the adapter's list before it is attached, so no change
        // notification is needed; the list reads them on its first layout.
        adapter.cards.add(first);
        adapter.cards.add(second);
        List<UserCard> reported = new ArrayList<>();
        // The callback is a Kotlin function type returning Unit, so the Java lambda has to return
        // Unit.INSTANCE explicitly.
        adapter.onCardSelected = card -> { reported.add(card); return Unit.INSTANCE; };

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact 1080x1920 measure and layout makes the RecyclerView create and bind both rows;
        // without it getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Child 1 is the second card's row, and rlSuccessCard is the view that takes the tap for
        // an active card.
        list.getChildAt(1).findViewById(R.id.rlSuccessCard).performClick();

        assertEquals(List.of(second), reported);
        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
        // No further layout runs after the click, so the selector must already be visible on the
        // row view as it stands.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivSelectorAcceptedSuccess).getVisibility());
    }

    @Test
    public void failedAndErrorCardsGetTheirOwnRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardAdapter adapter = new CardAdapter();
        adapter.cards.add(new UserCard(1, "Uzcard", "8600 **** **** 1111", "12/27", "fail", "payme"));
        adapter.cards.add(new UserCard(2, "Humo", "9860 **** **** 3333", "01/28", "fail", "upay"));
        adapter.cards.add(new UserCard(3, "Uzcard", "8600 **** **** 2222", "12/27", "error", "payme"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        // Positions 0 and 1 are both "fail" cards with different provider strings, and each is
        // expected to use the fail row's tvCardNumberFail. Holders are built with the list as
        // parent but never attached, so no layout pass is needed.
        for (int position = 0; position < 2; position++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            assertEquals(adapter.cards.get(position).getNumber(),
                    ((android.widget.TextView) holder.itemView.findViewById(R.id.tvCardNumberFail)).getText().toString());
        }
        // The "error" status gets yet another row type, whose number sits in tvCardNumberError.
        RecyclerView.ViewHolder error = adapter.onCreateViewHolder(list, adapter.getItemViewType(2));
        adapter.onBindViewHolder(error, 2);
        assertEquals("8600 **** **** 2222",
                ((android.widget.TextView) error.itemView.findViewById(R.id.tvCardNumberError)).getText().toString());
    }
}
