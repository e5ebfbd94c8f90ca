/*
 * The shared text styles.
 */
package unnamed;

public final class Specs {
    public static final Spec DEFAULT = new Spec();

    private Specs() {
    }
}
