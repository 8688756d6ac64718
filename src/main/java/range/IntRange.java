/*
 * Closed range of ints from first to last with step 1. A range whose first exceeds its last is
 * empty, and all empty ranges are equal to each other and hash to -1.
 */
package range;

public final class IntRange extends IntProgression {
    static {
        new IntRange(1, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Control reaches the true result only when both ranges are empty, so 5..1 equals
            // 3..0.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                return this.first == intRange.first && this.last == intRange.last;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 2*31+5 = 67.
        return this.first * 31 + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public IntRange(int first, int last) {
        super(first, last, 1);
    }
}
