/*
 * The kinds of account; credit cards are left out of the visible accounts.
 */
package unnamed;

public enum AccountType {
    Efectivo,
    TarjetaDeCredito
}
