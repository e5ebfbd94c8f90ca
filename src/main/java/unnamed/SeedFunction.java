/*
 * Gives the first item of a generated sequence; tag 3 gives the value it holds, a start day.
 */
package unnamed;

import java.util.function.Supplier;

public final class SeedFunction implements Supplier {
    public final Object value;
    public final byte tag;

    public SeedFunction(Object value, byte tag) {
        this.value = value;
        this.tag = tag;
    }

    @Override
    public final Object get() {
        switch (tag) {
            case 3:
                return value;
            default:
                throw new IllegalStateException("SeedFunction tag " + tag);
        }
    }
}
