package language;

/**
 * Where the language choice leads on to: the phone number entry.
 */
public interface LanguageRouter {
    void openPhoneNumber();
}
