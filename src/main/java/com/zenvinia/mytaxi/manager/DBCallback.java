package com.zenvinia.mytaxi.manager;

/**
 * Database callback interface
 * @param <T> return value
 */
public interface DBCallback<T> {
  /**
   * Called on database operation complete
   * @param result operation result
   */
  void onComplete(T result);
}
