/*
 * Kotlin suspend function seen from Java, loading the Country list through a Continuation.
 */
package settings;

import java.util.List;

import kotlin.coroutines.Continuation;
import app.model.Country;

public interface ItemSource {

    Object loadItems(Continuation<? super List<Country>> continuationCallback);
}
