/*
 * Shared select markers. Each is a separate Symbol instance created with its own label, together
 * with one SequenceNumber that is created once when the class loads.
 */
package select;

import symbols.Symbol;

public final class SelectState {
   public static final Symbol ALREADY_SELECTED;
   public static final Symbol NOT_SELECTED;
   public static final Symbol RESUMED;
   public static final SequenceNumber SEQUENCE;
   public static final Symbol UNDECIDED;

   static {
      NOT_SELECTED = new Symbol("NOT_SELECTED");
      ALREADY_SELECTED = new Symbol("ALREADY_SELECTED");
      UNDECIDED = new Symbol("UNDECIDED");
      RESUMED = new Symbol("RESUMED");
      SEQUENCE = new SequenceNumber();
   }

}
