/*
 * The shared empty list that a new book starts its record lists with.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class NoItems {
    public static final List LIST = Collections.emptyList();

    private NoItems() {
    }
}
