/*
 * A function bound to one value, by tag. Tag 6 holds the last day and tells whether a day is not
 * after it; tag 7 holds expenses grouped by day and maps a day to an entry of the day and the total
 * of that day's expenses, 0 on a day with none.
 */
package unnamed;

import java.time.LocalDate;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class BoundFunction implements Function {
    public final Object bound;
    public final byte tag;

    public BoundFunction(Object bound, byte tag) {
        this.bound = bound;
        this.tag = tag;
    }

    @Override
    public final Object apply(Object item) {
        switch (tag) {
            case 6:
                return !((LocalDate) item).isAfter((LocalDate) bound);
            case 7:
                long total = 0L;
                List dayExpenses = (List) ((Map) bound).get(item);
                if (dayExpenses != null) {
                    for (Object expense : dayExpenses) {
                        total += ((Expense) expense).total();
                    }
                }
                return new AbstractMap.SimpleImmutableEntry(item, total);
            default:
                throw new IllegalStateException("BoundFunction tag " + tag);
        }
    }
}
