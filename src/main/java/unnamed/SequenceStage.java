/*
 * A lazy sequence, one stage on another, by tag: 0 generates from a seed (a Supplier) through a
 * step function until the step gives null; 1 keeps the upstream items while a predicate holds and
 * stops at the first that fails; 2 maps each upstream item through a function. Items are computed
 * only as they are read.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Supplier;

public final class SequenceStage implements Iterable {
    public final Object source;
    public final Function function;
    public final byte tag;

    public SequenceStage(Object source, Function function, byte tag) {
        this.source = source;
        this.function = function;
        this.tag = tag;
    }

    @Override
    public final Iterator iterator() {
        Iterator upstream = tag == 0 ? null : ((Iterable) source).iterator();
        return new Iterator() {
            // The next item, read ahead; null once the sequence has ended.
            private Object ahead;
            private boolean fetched;
            private Object last;

            @Override
            public boolean hasNext() {
                if (!fetched) {
                    ahead = fetch();
                    fetched = true;
                }
                return ahead != null;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                fetched = false;
                return ahead;
            }

            private Object fetch() {
                switch (tag) {
                    case 0:
                        last = last == null ? ((Supplier) source).get() : function.apply(last);
                        return last;
                    case 1:
                        if (!upstream.hasNext()) {
                            return null;
                        }
                        Object item = upstream.next();
                        return (Boolean) function.apply(item) ? item : null;
                    case 2:
                        return upstream.hasNext() ? function.apply(upstream.next()) : null;
                    default:
                        throw new IllegalStateException("SequenceStage tag " + tag);
                }
            }
        };
    }
}
