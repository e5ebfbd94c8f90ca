/*
 * The marker that DualBuffer appends when it flushes.
 */
package unnamed;

public final class Markers {
    public static final Markers DEFAULT = new Markers();

    private Markers() {
    }
}
