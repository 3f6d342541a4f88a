package app.logging.model;

import androidx.fragment.app.m_2;

import com.google.gson.annotations.SerializedName;

import zi.f_2;

public final class HttpHeader {

    @SerializedName("name")
    private final String name;

    @SerializedName("value")
    private final String value;

    @Override
    public final String toString() {
        return m_2.i(android.support.v4.media.d_2.j("HttpHeader(name=").append(this.name).append(", value="), this.value, ')');
    }

    public HttpHeader(String str, String str2) {
        f_2.h("name", str);
        f_2.h("value", str2);

        this.name = str;
        this.value = str2;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpHeader)) {
            return false;
        }
        HttpHeader httpHeader = (HttpHeader) obj;
        if (!f_2.c(this.name, httpHeader.name)) {
            return false;
        }
        return f_2.c(this.value, httpHeader.value);
    }

    @Override
    public final int hashCode() {
        // For name "A" (65) and value "B" (66) this gives 66 + 65 * 31 = 2081. Swapping the two
        // gives a different hash.
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }
}
