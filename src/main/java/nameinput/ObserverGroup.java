package nameinput;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import binder.BinderList;
import selrivo.EnterNameState;
import mvi.ModelBinder;

public final class ObserverGroup extends BinderList<EnterNameState> implements ModelBinder {

    /**
     * Passes each model to every registered binder, in the list's iteration order.
     */
    @Override
    public final void render(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "model");
        Iterator it = binders.iterator();
        while (it.hasNext()) {
            ((ModelBinder) it.next()).render(obj);
        }
    }
}
