package cardscan;

/** Represents a semantic value for credit card expiry date. */
public final class ExpiryDate {
  /**
   * Two characters each, as cut by CardRecognizer: "0927" gives month "09" and year "27". Not
   * validated.
   */
  public final String month;
  public final String year;

  public ExpiryDate(String month, String year) {
    this.month = month;
    this.year = year;
  }
}
