package app.tariff.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;

import java.util.ArrayList;

import uz.mytaxi.core.model.Tariff;

import zi.f_2;

public final class TariffPagerAdapter extends g0_2 {

    public ArrayList<Tariff> tariffs;

    public TariffPagerAdapter(FragmentManager fragmentManager, ArrayList<Tariff> arrayList) {
        super(fragmentManager, 0);
        this.tariffs = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        Object obj = this.tariffs.get(position);
        f_2.g("tariffs[position]", obj);
        Tariff tariff = (Tariff) obj;
        int initialValue = TariffDescriptionFragment.INITIAL_VALUE;
        String name = tariff.getName();
        f_2.e(name);
        String extraDescription = tariff.getExtraDescription() != null ? tariff.getExtraDescription() : "";
        f_2.e(extraDescription);

        String description = tariff.getDescription() != null ? tariff.getDescription() : "";
        f_2.e(description);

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
