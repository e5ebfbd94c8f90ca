/*
 * A shape for text backgrounds, with one shared default.
 */
package unnamed;

public final class ShapeValue {
    public static final ShapeValue DEFAULT = new ShapeValue();
}
