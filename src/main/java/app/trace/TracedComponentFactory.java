package app.trace;

import android.os.Trace;

import app.components.ComponentContainer;
import app.components.ComponentDescriptor;
import app.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {

    public final ComponentDescriptor<?> component;

    public final String sectionName;

    public TracedComponentFactory(String sectionName, ComponentDescriptor<?> component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    /**
     * Runs the real factory inside a platform trace section named after the component. The finally
     * block ends the section even when creation throws.
     */
    @Override
    public Object create(ComponentContainer container) {
        try {
            Trace.beginSection(sectionName);
            return component.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }

}
