/*
 * List helpers that leave their input untouched and return a new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class ListHelpers {
    private ListHelpers() {
    }

    // A new list with the items and then item.
    public static ArrayList plus(Collection items, Object item) {
        ArrayList result = new ArrayList(items);
        result.add(item);
        return result;
    }

    // A new list of the items in the comparator's order; equal items keep their order.
    public static List sortedWith(Collection items, Comparator comparator) {
        ArrayList result = new ArrayList(items);
        result.sort(comparator);
        return result;
    }
}
