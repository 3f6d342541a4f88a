/*
 * Gson type token that captures List<? extends HttpHeader> for deserializing header lists.
 */
package app.logging.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class HttpHeaderListToken extends TypeToken<List<? extends HttpHeader>> {
}
