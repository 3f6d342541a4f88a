/*
 * Contract for components that accept a BreadcrumbHandler to register. Implementations decide what
 * registering does.
 */
package crashlytics.breadcrumbs;

public interface BreadcrumbRegistrar {
    /**
     * Register Handler.
     */
    void registerHandler(BreadcrumbHandler handler);
}
