/*
 * Keeps nodes in an array-backed binary min-heap ordered by compareTo, where index i has children
 * 2i+1 and 2i+2. add grows the array and sifts the new node up. removeAt moves its target to the
 * last slot, restores order, then detaches it. Every move goes through swap, which rewrites both
 * nodes' stored index. Only poll takes the heap's lock.
 */
package util.heap;

import java.util.Arrays;
import java.util.Objects;

/**
 * Binary min-heap of indexed nodes; every node keeps track of its own position in the array.
 */
public class PriorityHeap<T extends IndexedHeapNode & Comparable<? super T>> {
    public T[] items;
    private volatile int _size = 0;
    
    public final void add(final kotlinx.coroutines.c_2.c_3 node) {
        node.setHeap((kotlinx.coroutines.c_2.d_2) this);
        T[] current = items;
        if (current == null) current = items = (T[]) new IndexedHeapNode[4];
        else if (_size >= current.length) current = items = Arrays.copyOf(current, _size*2);
        current[_size] = (T) node;
        node.b = _size++;
        siftUp(_size - 1);
    }
    
    public final T removeAt(int index) {
        T[] current = items;
        Objects.requireNonNull(current);
        _size--;
        if (index < _size) {
            // move the removed node to the end, then restore the order around the node that took its place
            swap(index, _size);
            int i = (index - 1) / 2;
            // A replacement smaller than its parent can only need to move up; otherwise it sifts
            // down.
            if (index > 0 && current[index].compareTo(current[i]) < 0) {
                swap(index, i);
                siftUp(i);
            } else while (true) {
                i = 2 * index + 1;
                if (i >= _size) break;
                current = items;
                Objects.requireNonNull(current);
                // Picks the smaller child; for index 1 these are slots 3 and 4.
                if ((i + 1) < _size && current[(i + 1)].compareTo(current[i]) < 0) i++;
                if (current[index].compareTo(current[i]) <= 0) break;
                swap(index, i);
                index = i;
                // continue sifting down
            }
        }
        // The removed node now sits past the live range; it is unlinked, given index -1, and its
        // slot cleared.
        T result = current[_size];
        result.setHeap(null);
        result.setIndex(-1);
        current[_size] = null;
        return result;
    }
    
    public final T poll() {
        T result;
        synchronized (this) {
            // Returns null on an empty heap rather than throwing.
            result = _size > 0 ? removeAt(0) : null;
        }
        return result;
    }
    
    public final boolean isEmpty() {
        return _size == 0;
    }
    
    public final void siftUp(int i) {
        while (i > 0) {
            T[] current = items;
            Objects.requireNonNull(current);
            int p = (i - 1) / 2;
            if (current[p].compareTo(current[i]) <= 0) return;
            swap(i, p);
            i = p;
        }
    }
    
    public final void swap(int i, int j) {
        T[] a = items;
        Objects.requireNonNull(a);
        T iv = a[i];
        T jv = a[j];
        a[i] = jv;
        a[j] = iv;
        jv.setIndex(i);
        iv.setIndex(j);
    }
}
