package backonly;

/**
 * Navigation back from a screen that has no other way out.
 */
public interface BackOnlyRouter {
    void goBack();
}
