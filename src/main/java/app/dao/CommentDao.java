/*
 * Declares suspend-style access to OrderEntity records: clearing them all, two list reads, a
 * lookup by long id, a first-record read, and an insert whose Continuation receives a Long.
 */
package app.dao;

import app.entity.OrderEntity;

import java.util.List;

public interface CommentDao {
    Object clearAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object getAllComments(kotlin.coroutines.Continuation<? super List<OrderEntity>> continuation);

    Object getCommentById(long id, kotlin.coroutines.Continuation<? super OrderEntity> continuation);

    Object getFirstComment(kotlin.coroutines.Continuation<? super OrderEntity> continuation);

    Object getSavedComments(kotlin.coroutines.Continuation<? super List<OrderEntity>> continuation);

    Object insert(OrderEntity entity, kotlin.coroutines.Continuation<? super Long> continuation);
}
