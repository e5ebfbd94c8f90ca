/*
 * An account of the book: cash, a bank or a credit card, told apart by its type.
 */
package unnamed;

import java.util.Objects;

/**
 * Immutable value: all three fields are final and equality covers id, name and type together, so
 * an account renamed under the same id is a different value.
 */
public final class Account {
    public final long id;
    public final String name;
    public final AccountType type;

    public Account(long id, String name, AccountType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * True only for TarjetaDeCredito; any Efectivo account, cash or bank alike, gives false.
     */
    public final boolean isCreditCard() {
        return type == AccountType.TarjetaDeCredito;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Account)) {
            return false;
        }
        Account account = (Account) other;
        return id == account.id && Objects.equals(name, account.name) && type == account.type;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, name, type);
    }

    @Override
    public final String toString() {
        return "Cuenta(id=" + id + ", nombre=" + name + ", tipo=" + type + ")";
    }
}
