/*
 * Where an income comes from; the opening balance is left out of a period's incomes.
 */
package unnamed;

public enum IncomeOrigin {
    SaldoInicial,
    Ingreso
}
