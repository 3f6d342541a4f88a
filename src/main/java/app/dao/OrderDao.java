package app.dao;

import app.entity.PromoCodeEntity;
import java.util.List;

/**
 * Despite the interface name, every method here reads or writes PromoCodeEntity.
 */
public interface OrderDao {
    Object deleteAll(ri.c_2<? super oi.d_2> continuationCallback);

    Object findById(String id, ri.c_2<? super PromoCodeEntity> continuationCallback);

    Object findByRowId(int rowId, ri.c_2<? super PromoCodeEntity> continuationCallback);

    Object getAll(ri.c_2<? super List<PromoCodeEntity>> continuationCallback);

    Object getPage(int page, int size, ri.c_2<? super oi.d_2> continuationCallback);

    Object insert(PromoCodeEntity promoCodeEntity, ri.c_2<? super oi.d_2> continuationCallback);

    /**
     * hasOrder alone takes no continuation callback and returns its boolean directly.
     */
    boolean hasOrder(String orderId);

    Object countByStatus(int status, ri.c_2<? super Integer> continuationCallback);

    mj.l_2 observeAll();

    Object upsertAll(PromoCodeEntity[] promoCodeEntities, ri.c_2<? super oi.d_2> continuationCallback);
}
