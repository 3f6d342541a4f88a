package settings;

import java.util.List;

import app.coroutines.ContinuationCallback;
import app.model.Country;

public interface ItemSource {

    /**
     * Loads the country list and delivers it through the continuation callback.
     */
    Object loadItems(ContinuationCallback<? super List<Country>> continuationCallback);
}
