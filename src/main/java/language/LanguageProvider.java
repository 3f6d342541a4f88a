/*
 * Interface with a single method that returns a language tag string.
 */
package language;

public interface LanguageProvider {
    String getLanguageTag();
}
