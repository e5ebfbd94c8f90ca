/*
 * A text style; TextDefaults holds the default one.
 */
package unnamed;

public final class Spec {
}
