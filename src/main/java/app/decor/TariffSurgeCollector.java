/*
 * Flow collector that applies each emitted list of surge prices to the tariffs in tariffsLiveData.
 * Each tariff gets the surge price of the first item whose tariff id equals its own id, or 0 if
 * none matches. The list is then posted back, and the raw surge list is kept in surgeRates.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import app.surge.SurgePriceItem;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel;
import java.util.ArrayList;
import java.util.List;
import uz.mytaxi.core.model.Tariff;

public final class TariffSurgeCollector implements kotlinx.coroutines.flow.FlowCollector<List<SurgePriceItem>> {

    public final CreateOrderViewModel viewModel;

    public TariffSurgeCollector(CreateOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(List<SurgePriceItem> obj, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        List list = (List) obj;
        ArrayList<Tariff> arrayList = null;
        // With no tariffs loaded, null is posted below and only surgeRates changes.
        Iterable<Tariff> iterable = (List<Tariff>) this.viewModel.tariffsLiveData.getValue();
        if (iterable != null) {
            arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (Tariff tariff : iterable) {
                // Surge entry whose tariff id matches this tariff, if any
                SurgePriceItem surgePriceItem = null;
                for (Object item : list) {
                    Integer tariffId = ((SurgePriceItem) item).getTariffId();
                    Long id = tariff.getId();

                    // Long ids are narrowed to int for the comparison, so id 7 matches tariffId 7.
                    // A null id matches only an item whose tariff id is also null.
                    Integer currentId = id != null ? Integer.valueOf((int) id.longValue()) : null;

                    if (Intrinsics.areEqual(tariffId, currentId)) {
                        surgePriceItem = (SurgePriceItem) item;
                        break;
                    }
                }

                // No match or a null surge price gives 0, clearing any surge set by an earlier
                // emission.
                int surgePriceValue = 0;
                if (surgePriceItem != null) {
                    Integer surgePrice = surgePriceItem.getSurgePrice();
                    if (surgePrice != null) {
                        surgePriceValue = surgePrice;
                    }
                }
                // The Tariff objects themselves are changed, so instances in the current LiveData
                // value see the new price before the post arrives.
                tariff.setSurgePrice(surgePriceValue);
                arrayList.add(tariff);
            }
        }
        // postValue lets this run off the main thread; observers get the value later on the main
        // thread.
        this.viewModel.tariffsLiveData.postValue(arrayList);
        this.viewModel.surgeRates = list;
        return kotlin.Unit.INSTANCE;
    }
}
