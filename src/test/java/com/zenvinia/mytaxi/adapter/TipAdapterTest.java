/*
 * Checks that TipAdapter.addTip inserts into the very list the caller passed in, just ahead of its
 * trailing entry. The new tip must become the selected one and the click listener must fire.
 * Because the list is changed in place, the assertions read it directly.
 */
package com.zenvinia.mytaxi.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.tariff.Tip;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TipAdapterTest {

    @Test
    public void anAddedTipGoesBeforeTheLastEntryAndBecomesTheSelectedOne() {
        Tip other = new Tip("Other", 0, false, false);
        ArrayList<Tip> tips = new ArrayList<>(Arrays.asList(
                new Tip("1000", 1000, true, false), new Tip("2000", 2000, true, false), other));
        // A one-element array lets the lambda write a result, since Java lambdas can only capture
        // effectively final locals.
        int[] clicked = {-1};
        TipAdapter adapter = new TipAdapter(tips, (tip, position) -> clicked[0] = position);

        Tip added = new Tip("5000", 5000, true, true);
        adapter.addTip(added);

        // Before the add the list is 1000, 2000, Other. After it, the new tip sits at index 2 and
        // Other has moved to index 3.
        assertEquals(added, tips.get(2));
        assertEquals(other, tips.get(3));
        assertEquals(2, adapter.getSelectedPosition());
        assertEquals(3, clicked[0]);
    }
}
