/*
 * A second Gson type token for the same List<? extends HttpHeader> type.
 */
package app.logging.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class HttpHeaderListTypeToken extends TypeToken<List<? extends HttpHeader>> {
}
