/*
 * An expense split over accounts: amountsByAccount maps an account id to the part charged to it;
 * extraAmount is kept apart from that split.
 */
package unnamed;

import java.time.LocalDateTime;
import java.util.Map;
import java.util.Objects;

public final class Expense {
    public final LocalDateTime time;
    public final Map amountsByAccount;
    public final long extraAmount;

    public Expense(LocalDateTime time, Map amountsByAccount, long extraAmount) {
        this.time = time;
        this.amountsByAccount = amountsByAccount;
        this.extraAmount = extraAmount;
    }

    // The parts charged to the accounts, added up.
    public final long total() {
        long sum = 0L;
        for (Object part : amountsByAccount.values()) {
            sum += (Long) part;
        }
        return sum;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Expense)) {
            return false;
        }
        Expense expense = (Expense) other;
        return Objects.equals(time, expense.time) && Objects.equals(amountsByAccount, expense.amountsByAccount)
                && extraAmount == expense.extraAmount;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(time, amountsByAccount, extraAmount);
    }

    @Override
    public final String toString() {
        return "Gasto(fecha=" + time + ", montosPorCuenta=" + amountsByAccount + ", extra=" + extraAmount + ")";
    }
}
