/*
 * Checks how TopRatioLineHeightSpan reshapes each line's ascent and descent in a real
 * StaticLayout. Each test builds a span over all of TEXT and lays it out at size 20 through
 * lines(). It then compares the per-line pairs with values worked from the font's 35-pixel line.
 * Some tests read extraAscent and extraDescent afterwards, so those fields are read only after
 * lines() has run. The mode decides whether a line may shrink, grow or both, and topRatio splits
 * the difference between above and below.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// At text size 20 the font's metrics are ascent -28 and descent 7: 35 pixels a line.
@RunWith(RobolectricTestRunner.class)
public class TopRatioLineHeightSpanTest {
    private static final String TEXT = "uno\ndos\ntres";

    // Lays TEXT out in three lines carrying the span, and gives each line's ascent and descent.
    private static int[][] lines(TopRatioLineHeightSpan span) {
        SpannableString text = new SpannableString(TEXT);
        text.setSpan(span, 0, TEXT.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        // Without padding the first and last lines start from the font's ascent and descent, so
        // every expectation begins at -28 and 7. The 1000-pixel width means only the newlines
        // break lines.
        Layout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, 1000).setIncludePad(false).build();
        int[][] lines = new int[layout.getLineCount()][];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = new int[] {layout.getLineAscent(i), layout.getLineDescent(i)};
        }
        return lines;
    }

    private static TopRatioLineHeightSpan span(float lineHeight, boolean keepAscent, boolean keepDescent, float topRatio, int mode) {
        // The span's end is TEXT.length(), so the last line is the one that ends the span, and
        // that is where keepDescent applies.
        return new TopRatioLineHeightSpan(lineHeight, TEXT.length(), keepAscent, keepDescent, topRatio, mode);
    }

    @Test
    public void everyLineGetsTheLineHeightSplitByTopRatio() {
        // 5 extra pixels: ceil(2.5) = 3 below, 2 above.
        int[][] expected = {{-30, 10}, {-30, 10}, {-30, 10}};
        assertArrayEquals(expected, lines(span(40f, false, false, 0.5f, 0)));
    }

    @Test
    public void keepFlagsHoldTheFontOnTheEdgeLinesAndExtrasRecordTheShift() {
        TopRatioLineHeightSpan kept = span(40f, true, true, 0.5f, 0);
        // The first line keeps ascent -28 and the last keeps descent 7, and the extras then read
        // 0. Without the flags they hold the 2 above and 3 below.
        assertArrayEquals(new int[][] {{-28, 10}, {-30, 10}, {-30, 7}}, lines(kept));
        assertEquals(0, kept.extraAscent);
        assertEquals(0, kept.extraDescent);

        TopRatioLineHeightSpan moved = span(40f, false, false, 0.5f, 0);
        lines(moved);
        assertEquals(2, moved.extraAscent);
        assertEquals(3, moved.extraDescent);
    }

    @Test
    public void modeOneKeepsATallerFontWhereModeZeroShrinksIt() {
        assertArrayEquals(new int[][] {{-28, 7}, {-28, 7}, {-28, 7}}, lines(span(20f, false, false, 0.5f, 1)));
        // 15 pixels less: the descent moves up by ceil(-7.5) = -7.
        assertArrayEquals(new int[][] {{-20, 0}, {-20, 0}, {-20, 0}}, lines(span(20f, false, false, 0.5f, 0)));
    }

    @Test
    public void modeTwoShrinkingTakesTheTighterEdgeWhereKeptAndTheLooserWhereNot() {
        TopRatioLineHeightSpan span = span(20f, true, false, 0.5f, 2);
        // The kept first ascent still shrinks to -20, but the unkept last descent stays at the
        // font's 7.
        assertArrayEquals(new int[][] {{-20, 0}, {-20, 0}, {-20, 7}}, lines(span));
        assertEquals(0, span.extraAscent);
        assertEquals(0, span.extraDescent);
    }

    @Test
    public void modeThreeOnlyGrowsLines() {
        TopRatioLineHeightSpan span = span(40f, false, true, 0.5f, 3);
        // At 40 mode three grows like mode zero except for the kept last descent. At 20 it leaves
        // the 35-pixel font untouched.
        assertArrayEquals(new int[][] {{-30, 10}, {-30, 10}, {-30, 7}}, lines(span));
        assertEquals(2, span.extraAscent);
        assertEquals(0, span.extraDescent);
        assertArrayEquals(new int[][] {{-28, 7}, {-28, 7}, {-28, 7}}, lines(span(20f, false, false, 0.5f, 3)));
    }

    /**
     * With topRatio -1, 0.8 of 5 adds 4 above (-32) and 1 below (8).
     */
    @Test
    public void topRatioMinusOneTakesTheFontsAscentShare() {
        // The ascent is 28 of 35 pixels: 0.8 of the 5 extra go above, ceil(1.0) = 1 below.
        assertArrayEquals(new int[][] {{-32, 8}, {-32, 8}, {-32, 8}}, lines(span(40f, false, false, -1f, 0)));
    }

    @Test
    public void topRatioOutsideItsRangeIsRefused() {
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> span(40f, false, false, 1.5f, 0));
        // A ratio of 1.5 fails in the constructor, before any layout runs.
        assertEquals("topRatio should be in [0..1] range or -1", refused.getMessage());
    }
}
