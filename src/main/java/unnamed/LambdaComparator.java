/*
 * A comparator built on another function, by tag. Tag 0 compares the keys that a selector reads,
 * in natural order with null keys after all others; tag 1 hands over to a wrapped comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.function.Function;

public final class LambdaComparator implements Comparator {
    public final Object function;
    public final byte tag;

    public LambdaComparator(Object function, byte tag) {
        this.function = function;
        this.tag = tag;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (tag) {
            case 0:
                Comparable firstKey = (Comparable) ((Function) function).apply(first);
                Comparable secondKey = (Comparable) ((Function) function).apply(second);
                if (firstKey == null || secondKey == null) {
                    return firstKey == secondKey ? 0 : firstKey == null ? 1 : -1;
                }
                return firstKey.compareTo(secondKey);
            case 1:
                return ((Comparator) function).compare(first, second);
            default:
                throw new IllegalStateException("LambdaComparator tag " + tag);
        }
    }
}
