/*
 * Checks on the result a suspended block resumes with: a failure is a Throwable.
 */
package unnamed;

public final class ResultChecks {
    private ResultChecks() {
    }

    // Rethrows a failure as it is, checked or not; any other result passes.
    public static <T extends Throwable> void throwOnFailure(Object result) throws T {
        if (result instanceof Throwable) {
            throw (T) result;
        }
    }
}
