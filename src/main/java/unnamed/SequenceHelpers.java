/*
 * Reads a sequence to its end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SequenceHelpers {
    private SequenceHelpers() {
    }

    /**
     * Copies the items in iteration order into a new list; empty gives empty, and an endless
     * sequence never returns.
     */
    public static List toList(Iterable sequence) {
        ArrayList result = new ArrayList();
        for (Object item : sequence) {
            result.add(item);
        }
        return result;
    }
}
