/*
 * A BaseTransform whose transform returns its input unchanged, passing both components and the
 * mode to the base class.
 */
package unnamed;

public final class IdentityTransform extends BaseTransform {
    public IdentityTransform(Component first, Component second, int mode) {
        super(first, second, mode);
    }

    @Override
    public final long transform(long value) {
        return value;
    }
}
