package back;

/**
 * Navigation back from a screen.
 */
public interface BackRouter {
    void goBack();
}
