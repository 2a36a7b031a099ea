package y1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers of the bullet tasks.
 */
public final class h_2 {
    /**
     * The elements of a, then those of b, in one list.
     */
    public static <T> List<T> c0(Collection<? extends T> a, Collection<? extends T> b) {
        ArrayList<T> list = new ArrayList<>(a);
        list.addAll(b);
        return list;
    }

    public static <T> T Y(List<T> list) {
        return list.get(0);
    }

    public static <T> T a0(List<T> list) {
        return list.get(list.size() - 1);
    }
}
