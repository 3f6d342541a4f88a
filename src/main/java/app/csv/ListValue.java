package app.csv;

import androidx.annotation.NonNull;

/**
 * A value that is matched against the entries of a comma-separated string. copy() returns the
 * concrete CommaSeparatedValue type.
 */
public interface ListValue {

  /**
   * Get a copy of this list value
   *
   * @return copy of this value
   */
  CommaSeparatedValue copy();

  /**
   * Get a String value of this list value
   *
   * @return string value of the list
   */
  String getValue();

  /**
   * Check if the given comma-separated string contains this value
   *
   * @param subValue comma-separated string to check
   * @return {@code true} if this value is empty or equals one of the entries of the given string
   */
  boolean contains(String subValue);

  /**
   * Create a string presentation of a list value
   *
   * @return string presentation of the list value
   */
  @NonNull
  String toString();
}
