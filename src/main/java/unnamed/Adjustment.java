/*
 * A signed correction of one account's balance.
 */
package unnamed;

import java.time.LocalDateTime;
import java.util.Objects;

public final class Adjustment {
    public final LocalDateTime time;
    public final long accountId;
    /**
     * Signed: a negative amount lowers the account and a positive one raises it; getPeriodSummary
     * adds up only the negative ones, as a positive total.
     */
    public final long amount;

    public Adjustment(LocalDateTime time, long accountId, long amount) {
        this.time = time;
        this.accountId = accountId;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Adjustment)) {
            return false;
        }
        Adjustment adjustment = (Adjustment) other;
        // No id is kept, so two adjustments of the same account, instant and amount are equal and
        // cannot be told apart in a set.
        return Objects.equals(time, adjustment.time) && accountId == adjustment.accountId && amount == adjustment.amount;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(time, accountId, amount);
    }

    @Override
    public final String toString() {
        return "Ajuste(fecha=" + time + ", cuenta=" + accountId + ", monto=" + amount + ")";
    }
}
