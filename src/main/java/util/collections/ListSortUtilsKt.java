/*
 * Sorts an ArrayList in natural element order and skips the sort for lists of zero or one element.
 */
package util.collections;

import java.util.ArrayList;
import java.util.Collections;

public class ListSortUtilsKt extends IterableSizeUtilsKt {

	public static final void sortMutableList(ArrayList arrayList) {
		if (arrayList.size() > 1) {
			Collections.sort(arrayList);
		}
	}
}
