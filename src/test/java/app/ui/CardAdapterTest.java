/*
 * Drives CardAdapter by hand, with no layout pass: one holder is created and bound to the second
 * card, then its row is clicked and the click callback is checked.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uz.mytaxi.core.model.UserCard;

/** The rider's cards to pay with: each row shows its number, and a tap hands that card on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardAdapterTest {

    @Test
    public void rowShowsTheCardNumberAndATapSelectsThatCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<UserCard> cards = new ArrayList<>();
        cards.add(new UserCard(1, "Uzcard", "8600 **** **** 1234", "12/27", "active", "uzcard"));
        cards.add(new UserCard(2, "Humo", "9860 **** **** 5678", "01/28", "active", "humo"));
        // A one-slot array lets the lambda record the card it is handed, since a local captured by
        // a lambda must be effectively final.
        UserCard[] selected = new UserCard[1];
        CardAdapter adapter = new CardAdapter(cards, card -> selected[0] = card);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // View type 0 and a plain RecyclerView parent are enough to inflate one row; the list
        // needs no adapter or layout pass here.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals(2, adapter.getItemCount());
        assertEquals("9860 **** **** 5678",
                ((TextView) holder.itemView.findViewById(R.id.tvCardNumber)).getText().toString());
        holder.itemView.findViewById(R.id.rlCard).performClick();
        // assertSame, not assertEquals, because the callback must receive the very instance held
        // in the list at the bound position.
        assertSame(cards.get(1), selected[0]);
    }
}
