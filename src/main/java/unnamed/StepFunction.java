/*
 * Gives the item after the one passed; tag 26 gives the day after a LocalDate.
 */
package unnamed;

import java.time.LocalDate;
import java.util.function.Function;

public final class StepFunction implements Function {
    public final byte tag;

    public StepFunction(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object apply(Object item) {
        switch (tag) {
            case 26:
                return ((LocalDate) item).plusDays(1);
            default:
                throw new IllegalStateException("StepFunction tag " + tag);
        }
    }
}
