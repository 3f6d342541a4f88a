/*
 * Serves several unrelated roles, chosen by the constructor used and by the kind tag, with first
 * and second holding the objects each role casts back when used. It can turn an HTTP body into an
 * object through Gson, chain a messaging task, supply a query string and bind its arguments to a
 * statement, or act as a pair compared by content. Each method assumes first and second hold the
 * types it casts to.
 */
package app.util2;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.onesignal.t2_2;

import common.ApiErrorMapper;

import converters.BodyConverter;

import dbquery.ArgumentBinder;
import dbquery.BindableQuery;

import errors.ErrorStream;

import http.ResponseContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import messaging.MessengerClient;

import org.json.JSONException;
import org.json.JSONObject;

import pairs.ValuePair;

import quirks.ItemGroup;

import records.RecordWriter;

import tasks.PendingTask;
import tasks.TaskContinuation;

import transport.BaseStage;
import transport.StageWrapper;
import transport.Transport;

import writers.WriterSet;

public final class TaggedValue implements BindableQuery, TaskContinuation, BodyConverter {
    /**
     * Steers equals, hashCode and toString: 2 gives pair behavior and 5 a from/to JSON string.
     * Other kinds use Object's identity-based versions.
     */
    public int kind;
    public Object first;
    public Object second;

    public TaggedValue(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * An empty pair: kind 2 with both members null, equal to any other kind-2 value whose members
     * are both null.
     */
    public TaggedValue() {
        this.kind = 2;
    }

    /**
     * Kind 6: second bundles the writer, the error stream and a fresh StageWrapper around a new
     * BaseStage, so each instance gets its own stage.
     */
    public TaggedValue(Transport transport, RecordWriter recordWriter, ErrorStream errorStream) {
        this(6, transport, new WriterSet(recordWriter, errorStream, new StageWrapper(new BaseStage())));
    }

    /**
     * Kind 4: with a null fallback, either member stays null when its key is missing.
     */
    public TaggedValue(JSONObject json) {
        this.kind = 4;
        this.first = json.optString("pageId", null);
        this.second = json.optString("pageIndex", null);
    }

    /**
     * Kind 0: second is a HashSet copy of the items, so duplicates collapse and later changes to
     * the group are not seen. A null group gives an empty immutable set.
     */
    public TaggedValue(ItemGroup value) {
        this.kind = 0;
        this.first = value;
        this.second = value == null ? Collections.emptySet() : new HashSet<>(new ArrayList<>(value.items));
    }

    /**
     * Kind 1: the string is what getQuery returns, and second stays null, so bindTo binds nothing.
     */
    public TaggedValue(String value) {
        this(1, value, null);
    }

    /**
     * Reads one JSON value with the TypeAdapter in second through a reader from the Gson in first.
     * Trailing tokens throw JsonIOException, and the body is closed even when reading fails.
     */
    @Override
    public Object convert(Object obj) throws IOException {
        ResponseContent body = (ResponseContent) obj;
        JsonReader reader = ((Gson) this.first).newJsonReader(body.charStream());
        Object result;
        try {
            result = ((TypeAdapter) this.second).read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }

    /**
     * A failed task, or a result without the key, is returned unchanged. Otherwise the stored
     * bundle is sent again and the new task is continued inline with ApiErrorMapper.INSTANCE.
     */
    @Override
    public Object then(PendingTask task) {
        MessengerClient client = (MessengerClient) this.first;
        Bundle bundle = (Bundle) this.second;
        if (task.isSuccessful()) {
            Bundle result = (Bundle) task.getResult();
            // a reply from the messenger service triggers a second send
            if (result != null && result.containsKey("google.messenger")) {
                task = client.send(bundle).continueWithTask(Runnable::run, ApiErrorMapper.INSTANCE);
            }
        }
        return task;
    }

    @Override
    public String getQuery() {
        return (String) this.first;
    }

    @Override
    public boolean equals(Object obj) {
        if (this.kind != 2) {
            return super.equals(obj);
        }
        // Another kind-2 TaggedValue or a ValuePair can match; members are compared null-safely
        // with equals.
        if (obj instanceof TaggedValue && ((TaggedValue) obj).kind == 2) {
            TaggedValue other = (TaggedValue) obj;
            return (other.first == first || (other.first != null && other.first.equals(first))) && (other.second == second || (other.second != null && other.second.equals(second)));
        }
        if (!(obj instanceof ValuePair)) {
            return false;
        }
        ValuePair pair = (ValuePair) obj;
        return (pair.first == first || (pair.first != null && pair.first.equals(first))) && (pair.second == second || (pair.second != null && pair.second.equals(second)));
    }

    /**
     * XOR of the member hashes, with null counted as 0: members "a" and null hash to
     * "a".hashCode(). Swapped members hash alike even though equals then differs.
     */
    @Override
    public int hashCode() {
        if (this.kind != 2) {
            return super.hashCode();
        }
        Object obj = first;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = second;
        return hashCode ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public String toString() {
        if (this.kind != 2) {
            if (this.kind == 5) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("from", ((t2_2) this.first).a());
                    jsonObject.put("to", ((t2_2) this.second).a());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                return jsonObject.toString();

            }
            return super.toString();
        }

        // Kind 2 output: members 1 and "x" print as Pair{1 x}.
        return new StringBuilder("Pair{").append(String.valueOf(first)).append(" ")
                .append(String.valueOf(second)).append("}").toString();
    }

    /**
     * Binds each element of the Object[] in second by its runtime type. For example, {null, "x",
     * 5} binds null at 1, x at 2 and 5L at 3. A null array binds nothing.
     */
    @Override
    public void bindTo(ArgumentBinder statement) {
        Object[] objArr = (Object[]) this.second;
        if (objArr == null) return;
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            Object obj = objArr[i];
            // bind positions are 1-based
            int position = i + 1;
            if (obj == null) {
                statement.bindNull(position);
            } else if (obj instanceof byte[]) {
                statement.bindBlob(position, (byte[]) obj);
            } else {
                long longValue;
                if (obj instanceof Float) {
                    // bindDouble takes the value before the position, unlike the other bind calls.
                    // A Float is widened to double.
                    statement.bindDouble(((Float) obj).floatValue(), position);
                } else if (obj instanceof Double) {
                    statement.bindDouble(((Double) obj).doubleValue(), position);
                } else {
                    if (obj instanceof Long) {
                        longValue = (Long) obj;
                    } else if (obj instanceof Integer) {
                        longValue = (Integer) obj;
                    } else if (obj instanceof Short) {
                        longValue = (Short) obj;
                    } else if (obj instanceof Byte) {
                        longValue = (Byte) obj;
                    } else if (obj instanceof String) {
                        statement.bindString(position, (String) obj);
                        // Skips the shared bindLong below, which only the integral and Boolean
                        // branches reach.
                        continue;
                    } else {
                        if (!(obj instanceof Boolean)) {
                            // Any other type, such as a Character, stops binding here, with the
                            // earlier elements already bound.
                            throw new IllegalArgumentException("Cannot bind " + obj + " at index " + position + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                        }
                        longValue = ((Boolean) obj).booleanValue() ? 1L : 0L;
                    }
                    statement.bindLong(longValue, position);
                }
            }
        }
    }


}
