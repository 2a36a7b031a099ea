package a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collection helpers of the bullet tasks.
 */
public final class i_2 {
    /**
     * The elements in random order, as a new list.
     */
    public static <T> List<T> J(Collection<T> items) {
        ArrayList<T> list = new ArrayList<>(items);
        Collections.shuffle(list);
        return list;
    }

    public static <T> ArrayList<T> C(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
