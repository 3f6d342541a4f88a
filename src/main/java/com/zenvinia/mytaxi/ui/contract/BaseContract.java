/*
 * Common parent type that marks presenter-facing view contracts; it declares no methods.
 */
package com.zenvinia.mytaxi.ui.contract;

public interface BaseContract {
}
