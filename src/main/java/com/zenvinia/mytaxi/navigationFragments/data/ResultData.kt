/*
 * Wraps an outcome as a non-null success, a nullable success, or an error.
 */
package com.zenvinia.mytaxi.navigationFragments.data

sealed class ResultData<out T> {
    data class Success<out T : Any>(val data: T) : ResultData<T>()
    data class SuccessOpt<out T>(val data: T?) : ResultData<T>()
    data class Error(val exception: Exception) : ResultData<Nothing>()
}
