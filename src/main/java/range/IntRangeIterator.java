/*
 * Yields first, first+step and so on up to last, ending once the value equal to last has been
 * returned; a step direction that points away from last gives an empty iterator.
 */
package range;

import java.util.NoSuchElementException;

import iterators.IntIteratorBase;

public final class IntRangeIterator extends IntIteratorBase {
    public final int step;
    public final int last;
    public boolean hasRemaining;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean notEmpty = false;
        if (step > 0 ? first <= last : first >= last) {
            notEmpty = true;
        }
        this.hasRemaining = notEmpty;
        // An empty iterator points at last with hasRemaining false, so its first nextInt call
        // throws.
        this.next = !notEmpty ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching last ends the iteration: first 1, last 5 and step 2 yield 1, 3, 5. last is
        // expected to be reachable from first in whole steps.
        if (value == this.last) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }
}
