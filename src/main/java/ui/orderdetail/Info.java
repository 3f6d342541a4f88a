package ui.orderdetail;

import android.support.v4.media.d_2;

import androidx.fragment.app.m_2;

import zi.f_2;

public final class Info {
    public final String tag;
    public final Object title;
    public final String value;

    /**
     * The argument order (value, tag, title) differs from the field order. title must be non-null,
     * because hashCode calls title.hashCode() without a check.
     */
    public Info(String value, String tag, Integer title) {
        f_2.h("title", title);
        this.title = title;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Info)) {
            return false;
        }
        Info info = (Info) obj;
        if (!f_2.c(this.title, info.title)) {
            return false;
        }
        if (!f_2.c(this.value, info.value)) {
            return false;
        }
        return f_2.c(this.tag, info.tag);
    }

    @Override
    public int hashCode() {
        // title is folded in first, then value, then tag, each step multiplied by 31. A null value
        // or tag counts as 0.
        int hashCode = this.title.hashCode() * 31;
        String str = this.value;
        int valueHash = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String tagValue = this.tag;
        return valueHash + (tagValue != null ? tagValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = d_2.j("Info(title=");
        builder.append(this.title);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", tag=");
        return m_2.i(builder, this.tag, ')');
    }
}
