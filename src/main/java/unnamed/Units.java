/*
 * Packs a float size and its unit type into one long: the unit type in the high 32 bits and the
 * float's raw bits in the low 32.
 */
package unnamed;

public final class Units {
    private Units() {
    }

    public static long pack(float value, long unitType) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    // Packs value as a float under unit type 1L << 32, the one TextDefaults.DefaultLineHeight names.
    public static long fromInt(int value) {
        return pack(value, 1L << 32);
    }
}
