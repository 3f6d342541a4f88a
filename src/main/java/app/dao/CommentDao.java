package app.dao;

import app.entity.OrderEntity;

import java.util.List;

/**
 * Single-row getters return one OrderEntity, and list getters return a List of them.
 */
public interface CommentDao {
    Object clearAll(ri.c_2<? super oi.d_2> continuation);

    Object getAllComments(ri.c_2<? super List<OrderEntity>> continuation);

    Object getCommentById(long id, ri.c_2<? super OrderEntity> continuation);

    Object getFirstComment(ri.c_2<? super OrderEntity> continuation);

    Object getSavedComments(ri.c_2<? super List<OrderEntity>> continuation);

    Object insert(OrderEntity entity, ri.c_2<? super Long> continuation);
}
