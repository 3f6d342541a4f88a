package uz.mytaxi.logger.internal.support;

import android.content.Context;

import android.support.v4.media.d_2;

import bytes.DataBuffer;

import kotlin.jvm.internal.Intrinsics;

import util.collections.IterableSizeUtilsKt;

import com.zenvinia.mytaxi.R;

import entities.LocalLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import payload.LogEntrySharable;
import payload.Sharable;

/**
 * Formats a list of LocalLog entries as one shareable text.
 */
public final class SharableLogExporter implements Sharable {
    public final ArrayList<LogEntrySharable> entries;

    public SharableLogExporter(List<LocalLog> list) {
        // Capacity comes from the list size, falling back to 10 when the size is not known.
        ArrayList<LogEntrySharable> arrayList = new ArrayList<>(IterableSizeUtilsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new LogEntrySharable((LocalLog) it.next()));
        }
        this.entries = arrayList;
    }

    @Override
    public final DataBuffer toSharableContent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DataBuffer buffer = new DataBuffer();
        // Entries are joined with the separator line between them, the prefix goes first and the
        // postfix last. An empty list yields only the prefix and postfix.
        buffer.writeText(
                kotlin.collections.a_2.o1(entries, d_2.i('\n').append(context.getString(R.string.chucker_export_separator)).append('\n').toString(),
                        context.getString(R.string.chucker_export_prefix) + "\n",
                        d_2.i('\n').append(context.getString(R.string.chucker_export_postfix)).append('\n').toString(),
                        new SimpleListDetailsSharable$toSharableContent$1(context), 24));
        return buffer;
    }
}
