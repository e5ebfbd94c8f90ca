/*
 * A payment toward a debt, made from one account.
 */
package unnamed;

import java.util.Objects;

/**
 * Holds no debt id: a payment belongs to whichever debt's payments list holds it, and that debt's
 * remaining() subtracts its amount.
 */
public final class DebtPayment {
    public final long accountId;
    public final long amount;

    public DebtPayment(long accountId, long amount) {
        this.accountId = accountId;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DebtPayment)) {
            return false;
        }
        DebtPayment payment = (DebtPayment) other;
        // Two payments of the same amount from the same account are equal, yet both are subtracted
        // when the list holds both.
        return accountId == payment.accountId && amount == payment.amount;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(accountId, amount);
    }

    @Override
    public final String toString() {
        return "Pago(cuenta=" + accountId + ", monto=" + amount + ")";
    }
}
