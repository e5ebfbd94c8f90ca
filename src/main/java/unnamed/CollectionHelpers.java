/*
 * Small collection helpers used by Ledger.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static List listOfOne(Object item) {
        return Collections.singletonList(item);
    }

    // A collection's size; 10 for any other iterable, whose size is not known in advance.
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
