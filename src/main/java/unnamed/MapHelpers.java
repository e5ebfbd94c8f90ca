/*
 * Sizing for hash maps.
 */
package unnamed;

public final class MapHelpers {
    private MapHelpers() {
    }

    // A capacity that holds size entries under the default load factor of 0.75 without resizing.
    public static int capacityFor(int size) {
        return (int) (size / 0.75f) + 1;
    }
}
