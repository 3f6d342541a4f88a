package language;

/**
 * Puts the texts of the language screen in the chosen language.
 */
public interface LanguageScreen {
    void bind();
}
