/*
 * Wraps one string and tests whether it appears as an entry in a comma-separated input. Equality,
 * hashing and toString all use that string, and copy returns a new wrapper around it.
 */
package app.csv;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

public final class CommaSeparatedValue implements ListValue {

  public final String value;

  public static final Pattern spacePattern = Pattern.compile(" ");
  public static final Pattern commaPattern = Pattern.compile(",");

  public CommaSeparatedValue(@NonNull String value) {
    if (value == null) {
      throw new IllegalArgumentException();
    }
    this.value = value;
  }

  @Override
  public boolean contains(String subValue) {
    // an empty value matches any input
    if ("".equals(value)) {
      return true;
    }
    // Only the space character is removed before splitting, and each token must then equal value
    // exactly. For example, value "b" with input "a, b" becomes "a,b", splits into "a" and "b",
    // and matches.
    String noWhitespace = spacePattern.matcher(subValue).replaceAll("");
    String[] tokens = commaPattern.split(noWhitespace);
    for (String token : tokens) {
      if (value.equals(token)) {
        return true;
      }
    }
    return false;
  }

  @NonNull
  @Override
  public CommaSeparatedValue copy() {
    return new CommaSeparatedValue(value);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || CommaSeparatedValue.class != o.getClass()) {
      return false;
    }

    final CommaSeparatedValue that = (CommaSeparatedValue) o;
    return value.equals(that.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    return value;
  }

  @Override
  public String getValue() {
    return value;
  }
}
