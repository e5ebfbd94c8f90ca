/*
 * Keeps a personal finance book as an immutable snapshot of accounts plus lists of expenses,
 * incomes, debts, adjustments and transfers, with one id counter shared by every record. Mutators
 * such as addDebt and addIncome validate their input, take lastId + 1 as the new record's id and
 * return a fresh Ledger through copy, leaving the receiver untouched. Queries walk the lists on
 * every call: getAccountBalance nets all movements for one account, getPeriodSummary aggregates a
 * date range, and getCreditCardTotal chains getVisibleAccounts, hasOnlyTransfers and
 * getAccountBalance. Validation failures surface as ValidationException, rethrown unchecked
 * through sneakyThrow where a method does not declare it.
 */
package unnamed;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class Ledger {

    public final byte version;
    /**
     * Highest id handed out so far across all record types; a new record uses lastId + 1 and the
     * returned ledger stores that value as its lastId.
     */
    public final long lastId;
    /**
     * The lists are raw; each method casts elements to Account, Expense, Income, Debt, Adjustment
     * or Transfer as it reads them.
     */
    public final List accounts;
    public final List expenses;
    public final List incomes;
    public final List debts;
    public final List adjustments;
    public final List transfers;

    public Ledger() {
        // Starting book: version 2, one cash account with id 1 and lastId 1, so the first added
        // record gets id 2; the other lists all share NoItems.LIST.
        this(2, 1L, CollectionHelpers.listOfOne(new Account(1L, "Efectivo", AccountType.Efectivo)), NoItems.LIST, NoItems.LIST, NoItems.LIST, NoItems.LIST, NoItems.LIST);
    }

    // Each set bit of mask keeps the given ledger's value for that field instead of the argument.
    public static Ledger copy(Ledger ledger, long lastId, ArrayList accounts, ArrayList expenses, ArrayList incomes, List debts, ArrayList adjustments, ArrayList transfers, int mask) {
        // Example: addDebt passes mask 221 (bits 1, 4, 8, 16, 64, 128), so accounts, expenses,
        // incomes, adjustments and transfers come from the ledger while lastId and debts come from
        // the arguments; the shown callers pass null only for fields their mask keeps.
        long newLastId = (mask & 2) != 0 ? ledger.lastId : lastId;
        List newAccounts = (mask & 4) != 0 ? ledger.accounts : accounts;
        List newExpenses = (mask & 8) != 0 ? ledger.expenses : expenses;
        List newIncomes = (mask & 16) != 0 ? ledger.incomes : incomes;
        List newDebts = (mask & 32) != 0 ? ledger.debts : debts;
        List newAdjustments = (mask & 64) != 0 ? ledger.adjustments : adjustments;
        List newTransfers = (mask & 128) != 0 ? ledger.transfers : transfers;
        // The version is never taken from the arguments, so a copy always has the source ledger's
        // version.
        return new Ledger(ledger.version, newLastId, newAccounts, newExpenses, newIncomes, newDebts, newAdjustments, newTransfers);
    }

    public static final boolean isInRange(LocalDate start, LocalDate end, LocalDateTime dateTime) {
        // Inclusive at both ends and compares only the date part, so for 1 to 31 March a time of
        // 31 March 23:59 is in range while 1 April 00:00 is not.
        if (!dateTime.toLocalDate().isBefore(start)) {
            return !dateTime.toLocalDate().isAfter(end);
        }
        return false;
    }

    public final Ledger addDebt(LocalDateTime now, String to, String note, long amount, LocalDate dueDate, Long targetAccountId, int installments, int installment) throws ValidationException {
        // Checks run in this order and the first failure wins: payee, amount, installment count (1
        // to 99), current installment (0 up to installments - 1), then the target account if one
        // is given.
        boolean blank = StringHelpers.isBlank(to);
        if (blank) {
            throw new ValidationException("Escribí a quién le debés");
        }
        if (amount <= 0) {
            throw new ValidationException("Poné cuánto debés");
        }
        if (1 > installments || installments >= 100) {
            throw new ValidationException("Las cuotas van de 1 a 99");
        }
        if (installment < 0 || installment >= installments) {
            throw new ValidationException(Helpers.concatWithInt("La cuota en la que vas tiene que ser de 1 a ", installments));
        }
        if (targetAccountId != null) {
            // Called only for its checks: it throws if the account is missing or is a credit card.
            findAccount(targetAccountId);
        }
        // The new id also becomes the ledger's lastId through copy, which keeps ids unique across
        // debts, incomes and the other records.
        long newId = this.lastId + 1;
        // The payee and the note are stored trimmed.
        String payee = StringHelpers.trim(to).toString();
        String trimmedNote = StringHelpers.trim(note).toString();
        Debt debt = new Debt(newId, now, payee, trimmedNote, amount, dueDate, null, targetAccountId, null, installments, installment, 2304);
        return Ledger.copy(this, newId, null, null, null, ListHelpers.plus(this.debts, debt), null, null, 221);
    }

    public final Ledger addIncome(LocalDateTime now, long accountId, IncomeOrigin origin, long amount, String note) {
        try {
            // The account is checked before the amount, so a bad account is reported even when the
            // amount is also invalid.
            findAccount(accountId);
            if (amount <= 0) {
                throw new ValidationException("Poné cuánta plata entró");
            }
            long newId = this.lastId + 1;
            String trimmedNote = StringHelpers.trim(note).toString();
            // Mask 237 keeps every list except incomes and takes lastId from newId.
            return Ledger.copy(this, newId, null, null, ListHelpers.plus(this.incomes, new Income(newId, now, accountId, origin, amount, trimmedNote)), null, null, null, 237);
        } catch (Throwable thrown) {
            // ValidationException from findAccount or from the amount check leaves through here
            // even though this method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Throws when the account is gone or is a credit card.
    public final void findAccount(long id) {
        try {
            // Linear search through getAccount; null means no account has that id.
            Account account = getAccount(id);
            if (account == null) {
                throw new ValidationException("Esa cuenta ya no existe");
            }
            if (account.isCreditCard()) {
                throw new ValidationException("Con una tarjeta de crédito no se puede hacer eso: elegí otra cuenta");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Account getAccount(long id) {
        // Returns the first account in list order whose id matches, or null when there is none.
        Iterator iterator = accounts.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (((Account) object).id == id) {
                return (Account) object;
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (other instanceof Ledger) {
                Ledger ledger = (Ledger) other;
                // Compares version, lastId and all six lists; hashCode mixes exactly the same
                // fields, so equal ledgers hash alike.
                if (version != ledger.version || lastId != ledger.lastId || !Equality.areEqual(accounts, ledger.accounts) || !Equality.areEqual(expenses, ledger.expenses) || !Equality.areEqual(incomes, ledger.incomes) || !Equality.areEqual(debts, ledger.debts) || !Equality.areEqual(adjustments, ledger.adjustments) || !Equality.areEqual(transfers, ledger.transfers)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    public final List getPendingDebts() {
        ArrayList arrayList = new ArrayList();
        Iterator iterator = debts.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Debt debt = (Debt) next;
            // Only debts with a positive remaining() are kept; the result is a new sorted list and
            // the debts list itself is not reordered.
            if (debt.remaining() > 0) {
                arrayList.add(next);
            }
        }
        Selector selector = new Selector((byte) 11);
        LambdaComparator byKey = new LambdaComparator(selector, (byte) 0);
        LambdaComparator dueDateOrder = new LambdaComparator(byKey, (byte) 1);
        return ListHelpers.sortedWith(arrayList, dueDateOrder);
    }

    public final boolean isAccountReferenced(long accountId) {
        // Stops at the first reference found. An expense counts when the account id is a key in
        // amountsByAccount, whatever amount is stored under it.
        for (Expense expense : (List<Expense>) expenses) {
            if (expense.amountsByAccount.containsKey(accountId)) {
                return true;
            }
        }
        for (Income income : (List<Income>) incomes) {
            if (income.accountId == accountId) {
                return true;
            }
        }
        for (Adjustment adjustment : (List<Adjustment>) adjustments) {
            if (adjustment.accountId == accountId) {
                return true;
            }
        }
        for (Transfer transfer : (List<Transfer>) transfers) {
            if (transfer.fromAccountId == accountId || transfer.toAccountId == accountId) {
                return true;
            }
        }
        for (Debt debt : (List<Debt>) debts) {
            // A debt references the account through creditedAccountId, otherAccountId or any of
            // its payments.
            Long from = debt.creditedAccountId;
            if (from != null && from.longValue() == accountId) {
                return true;
            }
            Long to = debt.otherAccountId;
            if (to != null && to.longValue() == accountId) {
                return true;
            }
            List splits = debt.payments;
            if (splits.isEmpty()) {
                continue;
            }
            for (Object splitElement : splits) {
                if (((DebtPayment) splitElement).accountId == accountId) {
                    return true;
                }
            }
        }
        return false;
    }

    // Accounts that are not credit cards.
    public final ArrayList getVisibleAccounts() {
        // Builds a new list in the accounts' order with credit cards left out.
        ArrayList arrayList = new ArrayList();

        List listAcc = accounts;
        for (Object objAcc : listAcc) {
            if (!((Account) objAcc).isCreditCard()) {
                arrayList.add(objAcc);
            }
        }

        return arrayList;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order version, lastId, accounts, expenses, incomes, debts,
        // adjustments, transfers, multiplying by 31 between steps.
        int hash = Helpers.hashWithLong(Integer.hashCode(version) * 31, 31, lastId);
        int hashAcc = (accounts.hashCode() + hash) * 31;
        int hashExp = (expenses.hashCode() + hashAcc) * 31;
        int hashInc = (incomes.hashCode() + hashExp) * 31;
        int hashDebt = (debts.hashCode() + hashInc) * 31;
        int hashAdj = (adjustments.hashCode() + hashDebt) * 31;
        return transfers.hashCode() + hashAdj;
    }

    public final long getTotalDebts() {
        Iterable iterable = debts;
        long sum = 0L;
        for (Object el : iterable) {
            // Every debt's remaining() is added with no filter, unlike getPendingDebts.
            sum += ((Debt) el).remaining();
        }
        return sum;
    }

    public final long getCreditCardTotal() {
        // Starts from non-credit-card accounts only, keeps those for which hasOnlyTransfers is
        // true (an income, adjustment, credited debt or incoming transfer), and sums their
        // getAccountBalance.
        List accounts = getVisibleAccounts();
        ArrayList fundedAccounts = new ArrayList();

        Iterator iterator = accounts.iterator();
        while (iterator.hasNext()) {
            Object acc = iterator.next();
            Account account = (Account) acc;
            boolean isCardRef = hasOnlyTransfers(account.id);
            if (isCardRef) {
                fundedAccounts.add(acc);
            }
        }

        long total = 0L;
        Iterator subIter = fundedAccounts.iterator();
        while (subIter.hasNext()) {
            Object acc = subIter.next();
            Account account = (Account) acc;
            total += getAccountBalance(account.id);
        }

        return total;
    }

    public final PeriodSummary getPeriodSummary(LocalDate start, LocalDate end) {
        ArrayList arrayList = new ArrayList();

        // Expenses are filtered once, and that filtered list feeds the grouping, the totals and
        // the per-account sums below.
        Iterator it = expenses.iterator();
        while (it.hasNext()) {
            Object e = it.next();
            Expense expense = (Expense) e;
            if (isInRange(start, end, expense.time)) {
                arrayList.add(e);
            }
        }

        // Groups in-range expenses by calendar day; LinkedHashMap keeps the days in the order
        // their first expense appears in the list.
        LinkedHashMap expensesByDay = new LinkedHashMap();

        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object el = it2.next();
            Expense line = (Expense) el;
            LocalDate date = line.time.toLocalDate();

            Object arr = expensesByDay.get(date);
            List newArr;
            if (arr == null) {
                newArr = new ArrayList();
                expensesByDay.put(date, newArr);
            } else newArr = (List) arr;

            newArr.add(el);
        }

        StepFunction nextDay = new StepFunction((byte) 26);
        // The series runs from start to end and draws on the grouped map;
        // SequenceHelpers.toList then materializes it.
        SequenceStage dates = new SequenceStage(new SeedFunction(start, (byte) 3), nextDay, (byte) 0);

        BoundFunction endCheck = new BoundFunction(end, (byte) 6);
        SequenceStage datesToEnd = new SequenceStage(dates, endCheck, (byte) 1);
        BoundFunction grouped = new BoundFunction(expensesByDay, (byte) 7);
        SequenceStage dailyTotals = new SequenceStage(datesToEnd, grouped, (byte) 2);

        List series = SequenceHelpers.toList(dailyTotals);

        long spentTotal = 0L;
        for (Object s : arrayList) {
            Expense e = (Expense) s;
            spentTotal += e.total();
        }

        Iterable accounts = this.accounts;
        // Sized for the number of accounts, but never below 16.
        int capacity = MapHelpers.capacityFor(CollectionHelpers.sizeOrDefault(accounts));
        LinkedHashMap spentByAccount = new LinkedHashMap(capacity < 16 ? 16 : capacity);

        // Every account gets an entry, 0 when no in-range expense charged it. Example: expenses
        // {1: 300} and {1: 200, 2: 50} give 1 → 500 and 2 → 50.
        for (Object accounts1 : accounts) {
            Account account = (Account) accounts1;

            long accTotal = 0L;
            for (Object e : arrayList) {
                Expense expense = (Expense) e;

                long v = 0L;
                Long amount = (Long) expense.amountsByAccount.get(account.id);
                if (amount != null) v = amount;

                accTotal += v;
            }

            spentByAccount.put(account.id, accTotal);
        }

        long extraTotal = 0L;
        for (Object s : arrayList) {
            Expense e = (Expense) s;
            // Sum of extraAmount over the in-range expenses, kept separate from spentTotal.
            extraTotal += e.extraAmount;
        }

        ArrayList kindFiltered = new ArrayList();
        Iterator kindIter = incomes.iterator();
        while (kindIter.hasNext()) {
            Object e = kindIter.next();
            Income income = (Income) e;
            if (isInRange(start, end, income.time)
                    && income.origin != IncomeOrigin.SaldoInicial) {
                kindFiltered.add(e);
            }
        }

        long kindTotal = 0L;
        for (Object s : kindFiltered) {
            Income income = (Income) s;
            kindTotal += income.amount;
        }

        ArrayList adjList = new ArrayList();
        Iterator adjIter = adjustments.iterator();
        while (adjIter.hasNext()) {
            Object e = adjIter.next();
            Adjustment adjust = (Adjustment) e;
            if (isInRange(start, end, adjust.time)
                    && adjust.amount < 0) {
                adjList.add(e);
            }
        }

        long adjTotal = 0L;
        for (Object s : adjList) {
            Adjustment adjust = (Adjustment) s;
            adjTotal += -adjust.amount;
        }

        return new PeriodSummary(
                spentTotal,
                spentByAccount,
                extraTotal,
                kindTotal,
                adjTotal,
                series
        );
    }

    public final long getAccountBalance(long accountId) {
        ArrayList arrayList;

        // Balance = incomes to the account + full amounts of debts credited to it + signed
        // adjustments + incoming transfers - outgoing transfers - its share of every expense -
        // debt payments made from it. Example: income 1000, transfer out 300 and expense share 200
        // give 500.
        long netIncome = 0L;
        {
            arrayList = new ArrayList();

            Iterator it = incomes.iterator();
            while (it.hasNext()) {
                Object o = it.next();
                if (((Income) o).accountId == accountId) {
                    arrayList.add(o);
                }
            }

            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                Object o = it2.next();
                netIncome += ((Income) o).amount;
            }

            arrayList = new ArrayList();

            for (Object o : debts) {
                Long dest = ((Debt) o).creditedAccountId;
                // dest is a Long; null is skipped first, then the value is unboxed and compared
                // with accountId.
                if (dest != null && dest == accountId) {
                    arrayList.add(o);
                }
            }

            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                Object o = it3.next();
                netIncome += ((Debt) o).amount;
            }
        }

        List all = adjustments;
        arrayList = new ArrayList();

        Iterator it4 = all.iterator();
        while (it4.hasNext()) {
            Object o = it4.next();
            if (((Adjustment) o).accountId == accountId) {
                arrayList.add(o);
            }
        }

        Iterator it5 = arrayList.iterator();
        while (it5.hasNext()) {
            Object o = it5.next();
            netIncome += ((Adjustment) o).amount;
        }

        List incomingTx = transfers;
        arrayList = new ArrayList();

        for (Object o : incomingTx) {
            if (((Transfer) o).toAccountId == accountId) {
                arrayList.add(o);
            }
        }

        Iterator it6 = arrayList.iterator();
        while (it6.hasNext()) {
            Object o = it6.next();
            netIncome += ((Transfer) o).amount;
        }

        // A transfer from and to accountId is added above and subtracted here, so it nets
        // to zero.
        List outgoingTx = transfers;
        arrayList = new ArrayList();

        for (Object o : outgoingTx) {
            if (((Transfer) o).fromAccountId == accountId) {
                arrayList.add(o);
            }
        }

        Iterator it7 = arrayList.iterator();
        while (it7.hasNext()) {
            Object o = it7.next();
            netIncome -= ((Transfer) o).amount;
        }

        Iterator expenseIter = expenses.iterator();
        long expenseDeduction = 0L;
        while (expenseIter.hasNext()) {
            Object e = expenseIter.next();
            Expense expense = (Expense) e;

            long part = 0L;
            Long share = (Long) expense.amountsByAccount.get(accountId);
            // Expenses with no entry for accountId add 0.
            if (share != null) part = share;

            expenseDeduction += part;
        }

        List payableTx = debts;
        long debtDeduction = 0L;
        for (Object o : payableTx) {
            Debt debt = (Debt) o;
            Iterable list = debt.payments;

            ArrayList filtered = new ArrayList();
            for (Object splitEl : list) {
                if (((DebtPayment) splitEl).accountId == accountId) {
                    filtered.add(splitEl);
                }
            }

            long sum = 0L;
            for (Object s : filtered) {
                sum += ((DebtPayment) s).amount;
            }

            debtDeduction += sum;
        }

        return netIncome
                - expenseDeduction
                - debtDeduction;
    }

    public final boolean hasOnlyTransfers(long accountId) {
        // True when the account has an income, adjustment or credited debt, or failing that any
        // transfer into it; an account with only outgoing transfers gives false.
        if (hasNonTransferUsage(accountId)) return true;

        Iterator iter = transfers.iterator();
        while (iter.hasNext()) {
            Object el = iter.next();
            Transfer transfer = (Transfer) el;
            if (transfer.toAccountId == accountId) {
                return true;
            }
        }

        return false;
    }

    public final boolean hasNonTransferUsage(long accountId) {
        // Checks incomes, adjustments and debts credited to the account; it never looks at
        // expenses, transfers or debt payments.
        Iterator iter = incomes.iterator();
        while (iter.hasNext()) {
            Object el = iter.next();
            Income income = (Income) el;
            if (income.accountId == accountId) {
                return true;
            }
        }

        Iterator iter2 = adjustments.iterator();
        while (iter2.hasNext()) {
            Object el2 = iter2.next();
            Adjustment adj = (Adjustment) el2;
            if (adj.accountId == accountId) {
                return true;
            }
        }

        Iterator iter3 = debts.iterator();
        while (iter3.hasNext()) {
            Object el3 = iter3.next();
            Debt debt = (Debt) el3;
            Long credited = debt.creditedAccountId;
            if (credited != null) {
                long id = credited;
                if (id == accountId) {
                    return true;
                }
            }
        }

        return false;
    }

    public final void requireUniqueName(Long skipId, String name) throws ValidationException {
        // skipId names an account to skip, so an account being renamed does not clash with itself;
        // null checks the name against every account.
        if (StringHelpers.isBlank(name)) {
            throw new ValidationException("Ponele un nombre a la cuenta");
        }
        Iterable list = accounts;
        for (Object e : list) {
            Account other = (Account) e;
            long otherId = other.id;
            boolean isMatch = skipId != null && otherId == skipId.longValue();
            if (isMatch) {
                continue;
            }
            String otherName = other.name;
            // The new name is trimmed and compared without regard to case against the stored names
            // as they are, so " banco " clashes with an existing "Banco".
            String clean = StringHelpers.trim(name).toString();
            boolean sameName = otherName == null ? clean == null
                    : otherName.equalsIgnoreCase(clean);
            if (sameName) {
                throw new ValidationException(
                        Helpers.concatThree("Ya tenés una cuenta que se llama «",
                                StringHelpers.trim(name).toString(),
                                "»")
                );
            }
        }
    }

    @Override
    public final String toString() {
        // The labels are in Spanish, like the ValidationException messages.
        return "Libro(version=" + version + ", ultimoId=" + lastId + ", cuentas=" + accounts + ", gastos=" + expenses
                + ", ingresos=" + incomes + ", deudas=" + debts + ", ajustes=" + adjustments + ", pases=" + transfers + ")";
    }

    public Ledger(int version, long lastId, List accounts, List expenses, List incomes, List debts, List adjustments, List transfers) {
        // The version is narrowed to a byte. The lists are stored as given, so any later change to
        // a list passed in shows up in this ledger.
        this.version = (byte) version;
        this.lastId = lastId;
        this.accounts = accounts;
        this.expenses = expenses;
        this.incomes = incomes;
        this.debts = debts;
        this.adjustments = adjustments;
        this.transfers = transfers;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is erased at run time,
        // so the original throwable propagates unchanged; the return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
