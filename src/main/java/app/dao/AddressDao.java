/*
 * Declares the place table's operations in the Java shape of Kotlin suspend functions: each method
 * takes a Continuation and returns Object, so Kotlin callers invoke them with plain suspend
 * syntax.
 */
package app.dao;

import app.entity.AddressEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Saved places (the place table): favourites and recently used addresses.
 */
public interface AddressDao {
    Object getAll(Continuation<? super List<AddressEntity>> continuation);

    Object getByAliasAndName(String alias, String name, Continuation<? super AddressEntity> continuation);

    Object insert(AddressEntity entity, Continuation<? super Unit> continuation);

    Object delete(AddressEntity entity, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
