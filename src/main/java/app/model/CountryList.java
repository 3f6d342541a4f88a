package app.model;

/**
 * An entry of the country picker's list: a Country, or the Letter heading that groups them.
 */
public interface CountryList {
}
