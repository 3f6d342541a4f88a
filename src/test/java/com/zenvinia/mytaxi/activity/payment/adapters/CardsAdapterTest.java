package com.zenvinia.mytaxi.activity.payment.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.UserCard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardsAdapterTest {

    private final List<UserCard> clicked = new ArrayList<>();

    private final CardsAdapter.CardsAdapterCallback callback = new CardsAdapter.CardsAdapterCallback() {
        @Override public void onCardClicked(UserCard card) { clicked.add(card); }
        @Override public void onCardLongClicked(UserCard card, int position) { }
        @Override public void onCardErrorClicked(UserCard card) { }
        @Override public void onCardFailClicked() { }
    };

    @Test
    public void eachCardGetsTheRowOfItsStatusAndAClickSelectsOnlyThatCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        activity.setContentView(root);

        CardsAdapter adapter = new CardsAdapter(callback, false);
        list.setAdapter(adapter);
        ArrayList<UserCard> cards = new ArrayList<>();
        cards.add(new UserCard(1, "a", "8600 1234 5678 9012", "12/30", true, "success", 1));
        cards.add(new UserCard(2, "b", "9860 1234 5678 9012", "12/30", false, "success", 1));
        cards.add(new UserCard(3, "c", "8600 0000 0000 0000", "12/30", false, "fail", 2));
        cards.add(new UserCard(4, "d", "8600 1111 1111 1111", "12/30", false, "error", 3));
        adapter.updateCards(cards);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);

        assertNotNull(list.getChildAt(0).findViewById(R.id.tvCardNumberSuccess));
        assertNotNull(list.getChildAt(2).findViewById(R.id.tvCardNumberFail));
        assertNotNull(list.getChildAt(3).findViewById(R.id.tvCardNumberError));

        list.getChildAt(1).findViewById(R.id.rlCard).performClick();

        assertEquals(1, clicked.size());
        assertEquals(2, clicked.get(0).getId());
        assertFalse(cards.get(0).isSelected());
        assertTrue(cards.get(1).isSelected());
    }
}
