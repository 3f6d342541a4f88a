/*
 * Lets a heap record on each node its owning heap and current array index.
 */
package util.heap;

public interface IndexedHeapNode {
    void setHeap(kotlinx.coroutines.c_2.d_2 heap);
    void setIndex(int index);
}
