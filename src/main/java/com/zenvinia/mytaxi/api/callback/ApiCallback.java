/*
 * Generic class with no members whose type parameter is limited to ApiResult or its subtypes.
 */
package com.zenvinia.mytaxi.api.callback;

import com.zenvinia.mytaxi.api.ApiResult;

public class ApiCallback<T extends ApiResult>
{
}
