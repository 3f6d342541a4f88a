/*
 * Data access contract for stored PromoCodeEntity rows, declared as Kotlin suspend functions seen
 * from Java: each takes a Continuation and returns Object, which is either the result or the
 * coroutine suspension marker.
 */
package app.dao;

import app.entity.PromoCodeEntity;
import java.util.List;

public interface OrderDao {
    Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuationCallback);

    Object findById(String id, kotlin.coroutines.Continuation<? super PromoCodeEntity> continuationCallback);

    Object findByRowId(int rowId, kotlin.coroutines.Continuation<? super PromoCodeEntity> continuationCallback);

    Object getAll(kotlin.coroutines.Continuation<? super List<PromoCodeEntity>> continuationCallback);

    Object getPage(int page, int size, kotlin.coroutines.Continuation<? super kotlin.Unit> continuationCallback);

    Object insert(PromoCodeEntity promoCodeEntity, kotlin.coroutines.Continuation<? super kotlin.Unit> continuationCallback);

    /**
     * Unlike the other calls it takes no Continuation, so it does not suspend and returns a plain
     * boolean.
     */
    boolean hasOrder(String orderId);

    Object countByStatus(int status, kotlin.coroutines.Continuation<? super Integer> continuationCallback);

    /**
     * Returns a raw Flow with no element type, so callers must cast what it emits.
     */
    kotlinx.coroutines.flow.Flow observeAll();

    Object upsertAll(PromoCodeEntity[] promoCodeEntities, kotlin.coroutines.Continuation<? super kotlin.Unit> continuationCallback);
}
