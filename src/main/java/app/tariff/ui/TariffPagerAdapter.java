package app.tariff.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import uz.mytaxi.core.model.Tariff;


public final class TariffPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<Tariff> tariffs;

    public TariffPagerAdapter(FragmentManager fragmentManager, ArrayList<Tariff> arrayList) {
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
        Intrinsics.checkNotNull(name);
        String extraDescription = tariff.getExtraDescription() != null ? tariff.getExtraDescription() : "";
        Intrinsics.checkNotNull(extraDescription);

        String description = tariff.getDescription() != null ? tariff.getDescription() : "";
        Intrinsics.checkNotNull(description);

        TariffDescriptionFragment tariffsDescriptionFragment = new TariffDescriptionFragment();
        tariffsDescriptionFragment.name = name;
        tariffsDescriptionFragment.extraDescription = extraDescription;
        tariffsDescriptionFragment.description = description;
        return tariffsDescriptionFragment;
    }

    @Override
    public int getCount() {
        return this.tariffs.size();
    }
}
