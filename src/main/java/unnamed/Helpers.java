/*
 * Message building and hash folding used by Ledger.
 */
package unnamed;

public final class Helpers {
    private Helpers() {
    }

    public static String concatWithInt(String text, int number) {
        return text + number;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    // Adds the long's hash to hash, then multiplies by multiplier: one step of a field-by-field hash.
    public static int hashWithLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
