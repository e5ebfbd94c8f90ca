/*
 * Checks four small helpers, each in its own test with freshly built objects and no shared state.
 * The helpers are the packed text-size constants, DualBuffer's marker appending, an identity
 * transform that keeps its constructor arguments, and SuspendAction, which returns the unit value
 * or rethrows a failure passed in as its result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.List;
import org.junit.Test;

public class SmallPartsTest {
    @Test
    public void textSizesPackTheirValueUnderTheLineHeightsUnitType() {
        // The high 32 bits hold the unit type and the low 32 bits a float's raw bits, so this mask
        // keeps only the type, here 1L << 32.
        long unitType = TextDefaults.DefaultLineHeight & 0xFFFFFFFF00000000L;
        assertEquals(1L << 32, unitType);
        assertEquals(0.1f, Float.intBitsToFloat((int) TextDefaults.DefaultLineHeight), 0f);
        // Text size and letter spacing share the line height's high bits and differ only in the
        // float stored below them.
        assertEquals(unitType | Float.floatToRawIntBits(14f), TextDefaults.DefaultTextSize);
        assertEquals(unitType | Float.floatToRawIntBits(20f), TextDefaults.DefaultLetterSpacing);
    }

    @Test
    public void flushPrimaryAppendsTheMarkerToThePrimaryListOnly() {
        DualBuffer buffer = new DualBuffer();
        buffer.flushPrimary();
        buffer.flushPrimary();
        assertEquals(List.of(Markers.DEFAULT, Markers.DEFAULT), buffer.primary);
        // Two flushes give two DEFAULT markers in primary, while secondary stays empty.
        assertEquals(List.of(), buffer.secondary);
    }

    @Test
    public void identityTransformReturnsItsInput() {
        Component first = new Component();
        Component second = new Component();
        IdentityTransform transform = new IdentityTransform(first, second, 7);
        assertEquals(-42L, transform.transform(-42L));
        assertSame(first, transform.first);
        assertSame(second, transform.second);
        assertEquals(7, transform.mode);
    }

    @Test
    public void suspendActionRunsToUnitAndRethrowsAFailure() {
        SuspendAction action = new SuspendAction(3, null);
        assertSame(UnitValue.INSTANCE, action.invoke(null, "value", new Resumable() { }));
        // A plain value passed to execute yields UnitValue.INSTANCE, while a Throwable is thrown
        // back as the same object, which assertSame confirms.
        assertSame(UnitValue.INSTANCE, action.execute("done"));
        IOException failure = new IOException("falló");
        assertSame(failure, assertThrows(IOException.class, () -> action.execute(failure)));
    }
}
