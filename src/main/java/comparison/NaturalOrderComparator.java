/*
 * Singleton comparator that orders Comparable values ascending through compareTo. Both arguments
 * must be non-null. Its reversed() returns the shared ReverseOrderComparator instance and does not
 * create a new comparator.
 */
package comparison;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;


public final class NaturalOrderComparator implements Comparator {
   public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

   @Override
   public final int compare(Object first, Object second) {
      Comparable a = (Comparable)first;
      Comparable b = (Comparable)second;
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      return a.compareTo(b);
   }

   @Override
   public final Comparator<Comparable<Object>> reversed() {
      return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
   }
}
