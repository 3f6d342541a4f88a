package app.ui.help;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

import support.contact.SupportOption;


public final class HelpDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        SupportOption p1 = (SupportOption) oldObject;
        SupportOption  p2 = (SupportOption) newObject;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        return p1.equals(p2);
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        // Identity is the title alone. Changes to other fields are caught by areContentsTheSame
        // through equals.
        SupportOption p1 = (SupportOption) oldObject;
        SupportOption  p2 = (SupportOption) newObject;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        return Intrinsics.areEqual(p1.getTitle(), p2.getTitle());
    }
}
