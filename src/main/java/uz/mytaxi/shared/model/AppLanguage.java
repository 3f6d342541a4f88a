/*
 * Maps each supported app language to the two-letter code held in code.
 */
package uz.mytaxi.shared.model;

public enum AppLanguage {
    RUSSIAN("ru"),
    ENGLISH("en"),
    UZBEK("uz");

    public final String code;

    AppLanguage(String iCode) {
        this.code = iCode;
    }
}
