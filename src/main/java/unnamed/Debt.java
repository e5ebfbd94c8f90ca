/*
 * Money owed to someone, possibly in installments. creditedAccountId is the account the borrowed
 * money went into; payments are the DebtPayments made so far.
 */
package unnamed;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

/**
 * Immutable value whose equality and hash take in every field, the payments list included, so a
 * debt with one more payment is a different value.
 */
public final class Debt {
    public final long id;
    public final LocalDateTime time;
    public final String to;
    public final String note;
    public final long amount;
    public final LocalDate dueDate;
    /**
     * Null when no second account is involved; when set, the debt counts as referencing that
     * account.
     */
    public final Long otherAccountId;
    /**
     * Null when no account received the money; otherwise the balance of this account includes the
     * full amount.
     */
    public final Long creditedAccountId;
    public final List payments;
    public final int installments;
    /**
     * Stored as given; this constructor checks neither it nor installments.
     */
    public final int installment;

    // Bit 256 of mask gives payments its default, no payments, in place of the argument.
    public Debt(long id, LocalDateTime time, String to, String note, long amount, LocalDate dueDate, Long otherAccountId, Long creditedAccountId, List payments, int installments, int installment, int mask) {
        this.id = id;
        this.time = time;
        this.to = to;
        this.note = note;
        this.amount = amount;
        this.dueDate = dueDate;
        this.otherAccountId = otherAccountId;
        this.creditedAccountId = creditedAccountId;
        // Only bit 256 is read: with it set, the argument is dropped for the shared empty list;
        // with mask 0, the argument list itself is kept, so it must not be null for remaining() to
        // work.
        this.payments = (mask & 256) != 0 ? NoItems.LIST : payments;
        this.installments = installments;
        this.installment = installment;
    }

    // The amount less what the payments add up to.
    public final long remaining() {
        // Example: amount 1000 with one payment of 300 gives 700. Payments above the amount give a
        // negative result, and a debt with no payments gives the whole amount.
        long paid = 0L;
        for (Object payment : payments) {
            paid += ((DebtPayment) payment).amount;
        }
        return amount - paid;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Debt)) {
            return false;
        }
        Debt debt = (Debt) other;
        return id == debt.id && Objects.equals(time, debt.time) && Objects.equals(to, debt.to)
                && Objects.equals(note, debt.note) && amount == debt.amount && Objects.equals(dueDate, debt.dueDate)
                && Objects.equals(otherAccountId, debt.otherAccountId) && Objects.equals(creditedAccountId, debt.creditedAccountId)
                && Objects.equals(payments, debt.payments) && installments == debt.installments && installment == debt.installment;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, time, to, note, amount, dueDate, otherAccountId, creditedAccountId, payments, installments, installment);
    }

    @Override
    public final String toString() {
        return "Deuda(id=" + id + ", fecha=" + time + ", a=" + to + ", nota=" + note + ", monto=" + amount
                + ", vence=" + dueDate + ", otraCuenta=" + otherAccountId + ", cuentaAcreditada=" + creditedAccountId
                + ", pagos=" + payments + ", cuotas=" + installments + ", cuota=" + installment + ")";
    }
}
