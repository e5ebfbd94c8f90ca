// Uses the library as a caller would: starts a book, records an income and two debts, then reads
// the book back. Run from the project folder as the README says.
import java.time.LocalDate;
import java.time.LocalDateTime;
import unnamed.IncomeOrigin;
import unnamed.Ledger;
import unnamed.PeriodSummary;
import unnamed.ValidationException;

public class LedgerExample {
    public static void main(String[] args) throws ValidationException {
        LocalDateTime now = LocalDateTime.now();
        Ledger book = new Ledger()
                .addIncome(now, 1L, IncomeOrigin.Ingreso, 150000L, "sueldo")
                .addDebt(now, "Ana", "préstamo", 20000L, LocalDate.now().plusDays(10), 1L, 1, 0)
                .addDebt(now, "Luis", "cena", 3500L, null, null, 1, 0);

        System.out.println("Saldo de Efectivo: " + book.getAccountBalance(1L));
        System.out.println("Deudas pendientes: " + book.getPendingDebts());
        System.out.println("Total adeudado: " + book.getTotalDebts());

        LocalDate first = LocalDate.now().withDayOfMonth(1);
        PeriodSummary month = book.getPeriodSummary(first, first.plusMonths(1).minusDays(1));
        System.out.println("Este mes: gastado " + month.spentTotal + ", ingresos " + month.incomeTotal
                + ", días " + month.dailySpent.size());

        try {
            book.addDebt(now, "  ", "", 100L, null, null, 1, 0);
        } catch (ValidationException rejected) {
            System.out.println("Rechazado: " + rejected.getMessage());
        }
    }
}
