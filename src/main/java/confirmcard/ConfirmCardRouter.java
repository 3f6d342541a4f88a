package confirmcard;

/**
 * Where the card confirmation screen leaves to: back past the card form once the card is
 * confirmed, or one step back.
 */
public interface ConfirmCardRouter {
    void goBackTwice();

    void goBack();

    /** On to the screen after the confirmed card: back past the card form. */
    default void next() {
        goBackTwice();
    }

    default void back() {
        goBack();
    }
}
