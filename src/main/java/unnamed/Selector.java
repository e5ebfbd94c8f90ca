/*
 * Reads the sort key of a record; the tag says which: 11 is a Debt's due date.
 */
package unnamed;

import java.util.function.Function;

public final class Selector implements Function {
    public final byte tag;

    public Selector(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object apply(Object item) {
        switch (tag) {
            case 11:
                return ((Debt) item).dueDate;
            default:
                throw new IllegalStateException("Selector tag " + tag);
        }
    }
}
