/*
 * Wraps a component's own factory so each instance is created inside a named android.os.Trace
 * section.
 */
package app.trace;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {

    public final Component<?> component;

    public final String sectionName;

    public TracedComponentFactory(String sectionName, Component<?> component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        // endSection sits in finally, so the section is closed even when the wrapped factory
        // throws.
        try {
            Trace.beginSection(sectionName);
            return component.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }

}
