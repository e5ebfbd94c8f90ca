/*
 * Unit tests for Ledger as an immutable book. Each add call returns a new book with lastId
 * advanced, leaves the receiver unchanged, and refuses bad input with a ValidationException whose
 * Spanish message is compared word for word. Most books are built straight from record lists
 * through book(), so each test decides exactly which accounts and records exist. CASH, BANK and
 * CARD have ids 1, 2 and 3. The balance, pending-debt and period-summary tests each assert a
 * number worked out by hand from those records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class LedgerTest {
    /**
     * A fixed instant, so results never depend on the clock; the period test places its incomes
     * and adjustments a set number of days before it.
     */
    private static final LocalDateTime NOW = LocalDateTime.of(2026, 3, 10, 10, 0);
    private static final Account CASH = new Account(1L, "Efectivo", AccountType.Efectivo);
    private static final Account BANK = new Account(2L, "Banco", AccountType.Efectivo);
    private static final Account CARD = new Account(3L, "Visa", AccountType.TarjetaDeCredito);
    private static final List NONE = NoItems.LIST;

    /**
     * Every test book has version 2 and lastId 10, and holds exactly the lists passed in, so
     * nothing is added that a test did not supply.
     */
    private static Ledger book(List accounts, List expenses, List incomes, List debts, List adjustments, List transfers) {
        return new Ledger(2, 10L, accounts, expenses, incomes, debts, adjustments, transfers);
    }

    /**
     * Every income from here has id 5 and an empty note, so only time, account, origin and amount
     * tell them apart.
     */
    private static Income income(LocalDateTime time, long accountId, IncomeOrigin origin, long amount) {
        return new Income(5L, time, accountId, origin, amount, "");
    }

    /**
     * Debts from here share id 6, NOW, the name Ana, one installment and installment 0; mask 0
     * keeps the payments list as passed.
     */
    private static Debt debt(long amount, LocalDate dueDate, Long otherAccountId, Long creditedAccountId, List payments) {
        return new Debt(6L, NOW, "Ana", "", amount, dueDate, otherAccountId, creditedAccountId, payments, 1, 0, 0);
    }

    /**
     * Checks both the exception type and the exact message, so rewording a message breaks the
     * test.
     */
    private static void assertRefused(String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(ValidationException.class, call).getMessage());
    }

    @Test
    public void aNewBookHoldsTheCashAccount() {
        Ledger book = new Ledger();
        // A new book starts at version 2 with lastId 1, the id its only account, the cash one,
        // already uses.
        assertEquals(2, book.version);
        assertEquals(1L, book.lastId);
        assertEquals("Libro(version=2, ultimoId=1, cuentas=[Cuenta(id=1, nombre=Efectivo, tipo=Efectivo)], gastos=[], "
                + "ingresos=[], deudas=[], ajustes=[], pases=[])", book.toString());
    }

    @Test
    public void addIncomeReturnsANewBookWithTheIncome() {
        Ledger book = new Ledger();
        Ledger after = book.addIncome(NOW, 1L, IncomeOrigin.Ingreso, 1000L, "  sueldo ");
        // The first record added to a new book takes id 2, one past lastId 1, and lastId moves to
        // match.
        assertEquals(2L, after.lastId);
        // The note is stored stripped of its surrounding spaces.
        assertEquals(List.of(new Income(2L, NOW, 1L, IncomeOrigin.Ingreso, 1000L, "sueldo")), after.incomes);
        // The book addIncome was called on still equals a fresh book, so it was not changed.
        assertEquals(new Ledger(), book);
    }

    @Test
    public void addIncomeChecksTheAccountBeforeTheAmount() {
        // Every call passes amount 0, so refusing account 9 as missing and card 3 as a credit card
        // proves the account checks run before the amount check.
        Ledger book = book(List.of(CASH, CARD), NONE, NONE, NONE, NONE, NONE);
        assertRefused("Esa cuenta ya no existe", () -> book.addIncome(NOW, 9L, IncomeOrigin.Ingreso, 0L, ""));
        assertRefused("Con una tarjeta de crédito no se puede hacer eso: elegí otra cuenta",
                () -> book.addIncome(NOW, 3L, IncomeOrigin.Ingreso, 0L, ""));
        assertRefused("Poné cuánta plata entró", () -> book.addIncome(NOW, 1L, IncomeOrigin.Ingreso, 0L, ""));
    }

    @Test
    public void addDebtStoresTheDebtTrimmedAndCreditedToTheTarget() throws ValidationException {
        // The 1L after the null due date lands in creditedAccountId, and otherAccountId stays null
        // in the stored debt.
        Ledger after = new Ledger().addDebt(NOW, " Ana ", " préstamo ", 500L, null, 1L, 3, 0);
        assertEquals(2L, after.lastId);
        assertEquals(List.of(new Debt(2L, NOW, "Ana", "préstamo", 500L, null, null, 1L, NONE, 3, 0, 0)), after.debts);
    }

    @Test
    public void addDebtChecksInOrder() {
        Ledger book = new Ledger();
        // Each call gets past the previous check and trips the next: blank name, zero amount, 100
        // installments, then current installment 3 of 3; with installment 2 it gets as far as the
        // missing account 9.
        assertRefused("Escribí a quién le debés", () -> book.addDebt(NOW, " ", "", 0L, null, 9L, 0, 5));
        assertRefused("Poné cuánto debés", () -> book.addDebt(NOW, "Ana", "", 0L, null, 9L, 0, 5));
        assertRefused("Las cuotas van de 1 a 99", () -> book.addDebt(NOW, "Ana", "", 1L, null, 9L, 100, 200));
        assertRefused("La cuota en la que vas tiene que ser de 1 a 3", () -> book.addDebt(NOW, "Ana", "", 1L, null, 9L, 3, 3));
        assertRefused("Esa cuenta ya no existe", () -> book.addDebt(NOW, "Ana", "", 1L, null, 9L, 3, 2));
    }

    @Test
    public void balanceNetsEveryMovementOfTheAccount() {
        // Only account 1 is asked for: the bank's income of 7, its expense part of 30, its payment
        // of 5 and the debt's otherAccountId 2 leave cash unchanged, while the 400 debt credited
        // to cash adds to it.
        Ledger book = book(List.of(CASH, BANK),
                List.of(new Expense(NOW, Map.of(1L, 200L, 2L, 30L), 0L)),
                List.of(income(NOW, 1L, IncomeOrigin.Ingreso, 1000L), income(NOW, 2L, IncomeOrigin.Ingreso, 7L)),
                List.of(debt(400L, null, 2L, 1L, List.of(new DebtPayment(1L, 70L), new DebtPayment(2L, 5L)))),
                List.of(new Adjustment(NOW, 1L, -50L)),
                List.of(new Transfer(1L, 2L, 300L), new Transfer(2L, 1L, 100L)));
        // 1000 + 400 - 50 + 100 - 300 - 200 - 70
        assertEquals(880L, book.getAccountBalance(1L));
    }

    @Test
    public void anAccountIsReferencedByAnyRecordThatNamesIt() {
        // None of these books lists any account, and each names account 2 in one place only, so a
        // single record of any kind is enough to make the account referenced.
        Ledger[] referencing = {
            book(NONE, List.of(new Expense(NOW, Map.of(2L, 0L), 0L)), NONE, NONE, NONE, NONE),
            book(NONE, NONE, List.of(income(NOW, 2L, IncomeOrigin.Ingreso, 1L)), NONE, NONE, NONE),
            book(NONE, NONE, NONE, NONE, List.of(new Adjustment(NOW, 2L, 1L)), NONE),
            book(NONE, NONE, NONE, NONE, NONE, List.of(new Transfer(1L, 2L, 1L))),
            book(NONE, NONE, NONE, NONE, NONE, List.of(new Transfer(2L, 1L, 1L))),
            book(NONE, NONE, NONE, List.of(debt(1L, null, null, 2L, NONE)), NONE, NONE),
            book(NONE, NONE, NONE, List.of(debt(1L, null, 2L, null, NONE)), NONE, NONE),
            book(NONE, NONE, NONE, List.of(debt(1L, null, null, null, List.of(new DebtPayment(2L, 1L)))), NONE, NONE),
        };
        for (Ledger book : referencing) {
            assertTrue(book.toString(), book.isAccountReferenced(2L));
            // Account 4 appears in no record of any book.
            assertFalse(book.toString(), book.isAccountReferenced(4L));
        }
    }

    @Test
    public void creditCardTotalSumsVisibleAccountsWithMoneyComingIn() {
        Account spare = new Account(4L, "Caja", AccountType.Efectivo);
        Ledger book = book(List.of(CASH, BANK, CARD, spare), NONE,
                List.of(income(NOW, 1L, IncomeOrigin.Ingreso, 1000L), income(NOW, 3L, IncomeOrigin.Ingreso, 9000L)),
                NONE, NONE, List.of(new Transfer(1L, 2L, 100L), new Transfer(4L, 1L, 50L)));
        // The credit card is dropped from the visible accounts, and the others keep their order.
        assertEquals(List.of(CASH, BANK, spare), book.getVisibleAccounts());
        assertTrue(book.hasNonTransferUsage(1L));
        assertFalse(book.hasNonTransferUsage(2L));
        // Account 2 shows up only as a transfer target and counts as only-transfers; account 4
        // shows up only as a transfer source and does not.
        assertTrue(book.hasOnlyTransfers(2L));
        assertFalse(book.hasOnlyTransfers(4L));
        // Cash 1000 - 100 + 50 and the bank's 100; the card and the spare account with only an outgoing transfer are left out.
        assertEquals(1050L, book.getCreditCardTotal());
    }

    @Test
    public void pendingDebtsComeSoonestDueFirstAndUndatedLast() {
        Debt later = debt(100L, LocalDate.of(2026, 5, 1), null, null, NONE);
        Debt undated = debt(1000L, null, null, null, List.of(new DebtPayment(1L, 300L)));
        Debt sooner = debt(100L, LocalDate.of(2026, 4, 1), null, null, NONE);
        Debt paid = debt(500L, LocalDate.of(2026, 1, 1), null, null, List.of(new DebtPayment(1L, 500L)));
        Ledger book = book(NONE, NONE, NONE, List.of(later, undated, sooner, paid), NONE, NONE);
        // Due dates sort ascending with the undated debt after them, and the fully paid debt drops
        // out because its remaining is 0.
        assertEquals(List.of(sooner, later, undated), book.getPendingDebts());
        // Sorting returns a new list: the book's own debts keep their insertion order.
        assertEquals(List.of(later, undated, sooner, paid), book.debts);
        // Remaining amounts 100 + 700 + 100; the paid debt adds 0.
        assertEquals(900L, book.getTotalDebts());
    }

    @Test
    public void periodSummaryGathersTheRangeDayByDay() {
        LocalDate first = LocalDate.of(2026, 3, 1);
        LocalDate last = LocalDate.of(2026, 3, 3);
        // The range runs from the first day through the last, both inclusive. The expenses at
        // 23:59 on the last day and at the first day's start count; midnight after the last day
        // and 23:59 before the first day do not.
        Ledger book = book(List.of(CASH, BANK, CARD),
                List.of(new Expense(LocalDateTime.of(2026, 3, 3, 23, 59), Map.of(1L, 200L, 2L, 50L), 0L),
                        new Expense(first.atStartOfDay(), Map.of(1L, 300L), 10L),
                        new Expense(LocalDateTime.of(2026, 3, 4, 0, 0), Map.of(1L, 999L), 99L),
                        new Expense(LocalDateTime.of(2026, 2, 28, 23, 59), Map.of(1L, 999L), 99L)),
                List.of(income(NOW.minusDays(8), 1L, IncomeOrigin.Ingreso, 1000L),
                        income(NOW.minusDays(8), 1L, IncomeOrigin.SaldoInicial, 5000L),
                        income(NOW.minusDays(5), 1L, IncomeOrigin.Ingreso, 70L)),
                NONE,
                List.of(new Adjustment(NOW.minusDays(8), 1L, -40L), new Adjustment(NOW.minusDays(8), 1L, 100L),
                        new Adjustment(NOW.minusDays(5), 1L, -7L)),
                NONE);
        PeriodSummary summary = book.getPeriodSummary(first, last);
        // 200 + 50 + 300 from the two in-range expenses.
        assertEquals(550L, summary.spentTotal);
        // Cash 200 + 300 and bank 50; the card shows 0 though it has no expense, since every
        // account gets an entry.
        assertEquals(Map.of(1L, 500L, 2L, 50L, 3L, 0L), summary.spentByAccount);
        // Only the in-range expense's extra of 10; the two out-of-range extras of 99 are left out.
        assertEquals(10L, summary.extraTotal);
        // Eight days before NOW falls inside the range and five days before falls after it, so of
        // 1000, 5000 and 70 only the 1000 counts; the 5000 is an opening balance.
        assertEquals(1000L, summary.incomeTotal);
        // The -40 inside the range counts as 40; the +100 is positive and the -7 lies outside the
        // range.
        assertEquals(40L, summary.negativeAdjustmentTotal);
        // The middle day has no expense and still gets an entry, with 0; the last day's two parts
        // add to 250.
        assertEquals(List.of(new SimpleImmutableEntry(first, 300L), new SimpleImmutableEntry(first.plusDays(1), 0L),
                new SimpleImmutableEntry(last, 250L)), summary.dailySpent);

        // A one-day range gives one entry, and a range whose end comes before its start gives
        // none.
        assertEquals(List.of(new SimpleImmutableEntry(last, 250L)), book.getPeriodSummary(last, last).dailySpent);
        assertEquals(List.of(), book.getPeriodSummary(last, first).dailySpent);
    }

    @Test
    public void accountNamesMustBeUniqueWhateverTheCaseAndSpaces() throws ValidationException {
        Ledger book = book(List.of(CASH, BANK), NONE, NONE, NONE, NONE, NONE);
        // " banco " is stripped and matched against Banco regardless of case, and the message
        // quotes the stripped name.
        assertRefused("Ya tenés una cuenta que se llama «banco»", () -> book.requireUniqueName(null, " banco "));
        assertRefused("Ponele un nombre a la cuenta", () -> book.requireUniqueName(null, "  "));
        // Passing id 2 leaves that account out of the comparison, so Banco can keep its own name;
        // returning without an exception means the name passed.
        book.requireUniqueName(2L, "banco");
        book.requireUniqueName(null, "Caja");
    }

    @Test
    public void booksBuiltAlikeAreEqual() throws ValidationException {
        Ledger one = new Ledger().addIncome(NOW, 1L, IncomeOrigin.Ingreso, 1000L, "").addDebt(NOW, "Ana", "", 5L, null, null, 1, 0);
        Ledger two = new Ledger().addIncome(NOW, 1L, IncomeOrigin.Ingreso, 1000L, "").addDebt(NOW, "Ana", "", 5L, null, null, 1, 0);
        // Two books built by the same calls match in every record, id and time, so they are equal
        // and hash alike.
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        // A debt of 6 in place of 5 is enough to make the books unequal.
        assertNotEquals(one, new Ledger().addIncome(NOW, 1L, IncomeOrigin.Ingreso, 1000L, "").addDebt(NOW, "Ana", "", 6L, null, null, 1, 0));
    }
}
