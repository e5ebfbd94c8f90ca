/*
 * A rejected input; the message tells the user what to fix.
 */
package unnamed;

public final class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
