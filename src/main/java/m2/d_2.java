package m2;

import java.util.AbstractList;

/**
 * The ints from first to last, both included, in order; empty when last is below first.
 */
public final class d_2 extends AbstractList<Integer> {
    private final int first;
    private final int last;

    public d_2(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Integer get(int index) {
        return first + index;
    }

    @Override
    public int size() {
        return Math.max(0, last - first + 1);
    }
}
