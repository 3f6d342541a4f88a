package utils

/**
 * Characters besides letters that a person's name may hold: a space between names, a hyphen and
 * an apostrophe.
 */
fun isAllowedSymbol(char: Char): Boolean = char == ' ' || char == '-' || char == '\''
