package select;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SequenceNumber {
   /**
    * Renaming number or dropping volatile makes newUpdater throw when the class initializes.
    */
   public static final AtomicLongFieldUpdater NUMBER_UPDATER = AtomicLongFieldUpdater.newUpdater(SequenceNumber.class, "number");
   // Updated only through NUMBER_UPDATER, which finds it by name.
   private volatile long number = 1L;
}
