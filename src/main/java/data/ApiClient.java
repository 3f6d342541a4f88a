/*
 * Wraps a required non-null Api instance as an ApiContract implementation.
 */
package data;

import kotlin.jvm.internal.Intrinsics;

import api.Api;


public final class ApiClient implements ApiContract {

	public final Api api;

	public ApiClient(Api api) {
		Intrinsics.checkNotNullParameter(api, "api");
		this.api = api;
	}
}
