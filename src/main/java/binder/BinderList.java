package binder;

import com.arkivanov.mvikotlin.core.utils.DiffBuilder;
import com.arkivanov.mvikotlin.core.view.ViewRenderer;

import java.util.ArrayList;

/**
 * MVIKotlin's DiffBuilder with its list of renderers open to Kotlin subclasses, which cannot reach
 * the library's internal binders.
 */
public class BinderList<Model> extends DiffBuilder<Model> {

    /** The renderers added so far, in the order they were added. */
    public final ArrayList<ViewRenderer<Model>> getItems() {
        return getBinders();
    }
}
