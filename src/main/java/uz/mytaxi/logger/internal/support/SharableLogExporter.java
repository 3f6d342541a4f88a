/*
 * Turns a list of log entries into one shareable UTF-8 text. Each entry is wrapped as a
 * LogEntrySharable up front, and toSharableContent joins their own text renderings between
 * localized prefix, separator and postfix strings.
 */
package uz.mytaxi.logger.internal.support;

import android.content.Context;

import okio.Buffer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.zenvinia.mytaxi.R;

import app.logging.model.SimpleLogEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import payload.LogEntrySharable;
import payload.Sharable;

public final class SharableLogExporter implements Sharable {
    public final ArrayList<LogEntrySharable> entries;

    public SharableLogExporter(List<SimpleLogEntity> list) {
        // The list is presized to the input's size when the input is a Collection, and to 10
        // otherwise.
        ArrayList<LogEntrySharable> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new LogEntrySharable((SimpleLogEntity) it.next()));
        }
        this.entries = arrayList;
    }

    @Override
    public final Buffer toSharableContent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Buffer buffer = new Buffer();
        // A limit of -1 joins every entry with no truncation. With entries A and B the text reads
        // prefix, newline, A, newline, separator, newline, B, newline, postfix, newline.
        buffer.writeUtf8(
                CollectionsKt.joinToString(entries, new StringBuilder().append('\n').append(context.getString(R.string.chucker_export_separator)).append('\n').toString(),
                        context.getString(R.string.chucker_export_prefix) + "\n",
                        new StringBuilder().append('\n').append(context.getString(R.string.chucker_export_postfix)).append('\n').toString(),
                        -1, "...", entry -> entry.toSharableContent(context).readUtf8()));
        return buffer;
    }
}
