/*
 * Singleton comparator that orders Comparable values descending. Both arguments must be non-null,
 * and reversed() goes back to NaturalOrderComparator.INSTANCE.
 */
package comparison;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;


public final class ReverseOrderComparator implements Comparator {
   public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

   @Override
   public final int compare(Object first, Object second) {
      Comparable a = (Comparable)first;
      Comparable b = (Comparable)second;
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      // With the arguments swapped, compare(1, 2) returns 2.compareTo(1), which is positive, so 2
      // sorts ahead of 1.
      return b.compareTo(a);
   }

   @Override
   public final Comparator<Comparable<Object>> reversed() {
      return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
   }
}
