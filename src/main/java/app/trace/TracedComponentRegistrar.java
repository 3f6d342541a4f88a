/*
 * Rewrites a registrar's component list so each named component builds its instances through
 * TracedComponentFactory, using the component name as the section label. Unnamed components pass
 * through as they are. The result keeps the registrar's order and count.
 */
package app.trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TracedComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {

        ArrayList<Component<?>> traceWrappedComponents = new ArrayList<>();

        for (Component<?> component : registrar.getComponents()) {

            if (component.getName() != null){

                String sectionName = component.getName();

                // The wrapper keeps the original component, so it still reaches the factory that
                // component had before withFactory swaps it out.
                TracedComponentFactory tracedComponentFactory = new TracedComponentFactory(sectionName, component);

                // Every field except the factory is copied, so the decorated component keeps the
                // same interfaces, dependencies, instantiation and events.
                Component<?> decorated = component.withFactory(tracedComponentFactory);

                traceWrappedComponents.add(decorated);
            }

            else {

                traceWrappedComponents.add(component);
            }
        }

        return traceWrappedComponents;
    }

}
