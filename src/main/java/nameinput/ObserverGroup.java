/*
 * Renderer that passes each model to every binder in its DiffBuilder list, in that list's
 * iteration order.
 */
package nameinput;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import com.arkivanov.mvikotlin.core.utils.DiffBuilder;
import selrivo.EnterNameState;
import com.arkivanov.mvikotlin.core.view.ViewRenderer;

public final class ObserverGroup extends DiffBuilder<EnterNameState> implements ViewRenderer {

    @Override
    public final void render(Object obj) {
        // A null model throws here, before any binder runs.
        Intrinsics.checkNotNullParameter(obj, "model");
        Iterator it = getBinders().iterator();
        while (it.hasNext()) {
            ((ViewRenderer) it.next()).render(obj);
        }
    }
}
