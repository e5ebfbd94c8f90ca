/*
 * A transform of a long value, built from two components and a mode.
 */
package unnamed;

public abstract class BaseTransform {
    public final Component first;
    public final Component second;
    public final int mode;

    protected BaseTransform(Component first, Component second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    public abstract long transform(long value);
}
