package entername;

/**
 * Where the enter-name screen of sign-up leads.
 */
public interface EnterNameRouter {
    void openStartActivity();

    void goBack();
}
