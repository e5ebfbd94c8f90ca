/*
 * Pairs two value lists; flushPrimary appends the default marker to the primary list only.
 */
package unnamed;

public final class DualBuffer {
    public final ValueList primary = new ValueList();
    public final ValueList secondary = new ValueList();


    public final void flushPrimary() {
        primary.add(Markers.DEFAULT);
    }
}
