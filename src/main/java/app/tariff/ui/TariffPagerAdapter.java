/*
 * Supplies one TariffDescriptionFragment page for each tariff in the list and passes the tariff's
 * texts through that fragment's arguments. The page count follows the list size, and the adapter
 * keeps the list it was handed, not a copy.
 */
package app.tariff.ui;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import uz.mytaxi.core.model.Tariff;


public final class TariffPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<Tariff> tariffs;

    public TariffPagerAdapter(FragmentManager fragmentManager, ArrayList<Tariff> arrayList) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older visibility-hint callbacks rather than
        // letting only the current page reach the resumed state.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tariffs = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        Object obj = this.tariffs.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "tariffs[position]");
        Tariff tariff = (Tariff) obj;
        int initialValue = TariffDescriptionFragment.INITIAL_VALUE;
        String name = tariff.getName();
        // A tariff without a name makes checkNotNull throw. Missing descriptions are replaced with
        // empty strings, so those two checks always pass.
        Intrinsics.checkNotNull(name);
        String extraDescription = tariff.getExtraDescription() != null ? tariff.getExtraDescription() : "";
        Intrinsics.checkNotNull(extraDescription);

        String description = tariff.getDescription() != null ? tariff.getDescription() : "";
        Intrinsics.checkNotNull(description);

        TariffDescriptionFragment tariffsDescriptionFragment = new TariffDescriptionFragment();
        // Kept in the arguments, so a page that the pager restores (after a rotation) shows them too.
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        arguments.putString("extraDescription", extraDescription);
        arguments.putString("description", description);
        tariffsDescriptionFragment.setArguments(arguments);
        return tariffsDescriptionFragment;
    }

    @Override
    public int getCount() {
        return this.tariffs.size();
    }
}
