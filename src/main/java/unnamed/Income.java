/*
 * Money that came into one account.
 */
package unnamed;

import java.time.LocalDateTime;
import java.util.Objects;

/**
 * Immutable value; equality includes id, so two incomes alike in every other field but with
 * different ids are unequal.
 */
public final class Income {
    public final long id;
    public final LocalDateTime time;
    /**
     * Added through the book, this must name an existing account that is not a credit card;
     * addIncome refuses both other cases.
     */
    public final long accountId;
    public final IncomeOrigin origin;
    /**
     * Added through the book, this must be above zero; an amount of 0 is refused.
     */
    public final long amount;
    /**
     * Added through the book, this is stored stripped of surrounding whitespace.
     */
    public final String note;

    public Income(long id, LocalDateTime time, long accountId, IncomeOrigin origin, long amount, String note) {
        this.id = id;
        this.time = time;
        this.accountId = accountId;
        this.origin = origin;
        this.amount = amount;
        this.note = note;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Income)) {
            return false;
        }
        Income income = (Income) other;
        return id == income.id && Objects.equals(time, income.time) && accountId == income.accountId
                && origin == income.origin && amount == income.amount && Objects.equals(note, income.note);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, time, accountId, origin, amount, note);
    }

    @Override
    public final String toString() {
        return "Ingreso(id=" + id + ", fecha=" + time + ", cuenta=" + accountId + ", origen=" + origin
                + ", monto=" + amount + ", nota=" + note + ")";
    }
}
