package com.zenvinia.mytaxi.manager;

import org.jetbrains.annotations.Nullable;

/**
 * Database operation callback
 *
 * @param <T> return value
 */
public interface DBCallbackOpt<T> {
    /**
     * Called on database operation has finished
     *
     * @param result operation result
     */
    void onComplete(@Nullable T result);
}
