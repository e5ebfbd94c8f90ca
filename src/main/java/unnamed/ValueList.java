/*
 * A growable list of values; add appends.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueList extends ArrayList<Object> {
}
