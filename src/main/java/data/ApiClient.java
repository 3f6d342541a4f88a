package data;

import api.Api;

import zi.f_2;

/**
 * Holds the Api passed in. The field is final and set once.
 */
public final class ApiClient implements ApiContract {

	public final Api api;

	public ApiClient(Api api) {
		f_2.h("api", api);
		this.api = api;
	}
}
