/*
 * Money moved from one account to another.
 */
package unnamed;

import java.util.Objects;

/**
 * No id or time is kept, so two transfers between the same accounts for the same amount are equal
 * values.
 */
public final class Transfer {
    /**
     * This account loses the amount: its balance subtracts an outgoing transfer, and toAccountId's
     * balance adds it.
     */
    public final long fromAccountId;
    public final long toAccountId;
    public final long amount;

    /**
     * Nothing is checked here: the same source and target, or a zero amount, are stored as given.
     */
    public Transfer(long fromAccountId, long toAccountId, long amount) {
        this.fromAccountId = fromAccountId;
        this.toAccountId = toAccountId;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Transfer)) {
            return false;
        }
        Transfer transfer = (Transfer) other;
        return fromAccountId == transfer.fromAccountId && toAccountId == transfer.toAccountId && amount == transfer.amount;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(fromAccountId, toAccountId, amount);
    }

    @Override
    public final String toString() {
        return "Pase(desde=" + fromAccountId + ", hacia=" + toAccountId + ", monto=" + amount + ")";
    }
}
