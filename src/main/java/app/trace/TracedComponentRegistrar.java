package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.components.ComponentDescriptor;
import app.components.ComponentProcessor;

public final class TracedComponentRegistrar implements ComponentProcessor {

    /**
     * Returns a new list in registrar order. Named components get a copy whose factory is traced;
     * unnamed ones pass through unchanged, since there is no section name.
     */
    @Override
    public List<ComponentDescriptor<?>> processRegistrar(ComponentRegistrar registrar) {

        ArrayList<ComponentDescriptor<?>> traceWrappedComponents = new ArrayList<>();

        for (ComponentDescriptor<?> component : registrar.getComponents()) {

            if (component.name != null){

                String sectionName = component.name;

                TracedComponentFactory tracedComponentFactory = new TracedComponentFactory(sectionName, component);

                // Every field except the factory is copied, so the decorated descriptor keeps the
                // same interfaces, dependencies, instantiation and events.
                ComponentDescriptor<?> decorated = new ComponentDescriptor<>(
                        component.name,
                        component.providedInterfaces,
                        component.dependencies,
                        component.instantiation,
                        component.type,
                        tracedComponentFactory,
                        component.publishedEvents
                );

                traceWrappedComponents.add(decorated);
            }

            else {

                traceWrappedComponents.add(component);
            }
        }

        return traceWrappedComponents;
    }

}
