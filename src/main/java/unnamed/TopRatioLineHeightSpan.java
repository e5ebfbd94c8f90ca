/*
 * Adjusts Android line metrics so that each line of a span reaches lineHeight, splitting the added
 * or removed space above and below by topRatio. The layout calls chooseHeight once per line with
 * that line's start and end offsets and a FontMetricsInt, which the span edits in place. The first
 * line (start 0) and the line whose end equals anchorLine can keep the font's ascent or descent,
 * and the amounts added there are recorded in extraAscent and extraDescent. Outside mode 3, the
 * computed metrics are cached in the instance and reused for later lines.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class TopRatioLineHeightSpan implements LineHeightSpan {
    public final int anchorLine;
    public final boolean keepAscent;
    public final boolean keepDescent;
    public final float lineHeight;

    public final float topRatio;

    /**
     * cachedAscent and cachedDescent hold the metrics for inner lines, and fixedAscent and
     * fixedDescent those for the edge lines; Integer.MIN_VALUE in fixedAscent means they are not
     * computed yet.
     */
    public int cachedAscent;

    public int cachedDescent;

    public int extraAscent;

    public int extraDescent;

    public final int alignmentMode;

    public int fixedAscent;

    public int fixedDescent;

    public TopRatioLineHeightSpan(float lineHeight, int anchorLine, boolean keepAscent, boolean keepDescent, float topRatio, int alignmentMode) {
        this.lineHeight = lineHeight;
        this.anchorLine = anchorLine;
        this.keepAscent = keepAscent;
        this.keepDescent = keepDescent;
        this.topRatio = topRatio;
        this.alignmentMode = alignmentMode;
        this.fixedAscent = Integer.MIN_VALUE;
        this.cachedAscent = Integer.MIN_VALUE;
        this.cachedDescent = Integer.MIN_VALUE;
        this.fixedDescent = Integer.MIN_VALUE;
        // Accepts topRatio from 0 to 1 inclusive, or exactly -1, which takes the ratio from the
        // font's ascent share of the line height; any other value goes to Checks.illegalArgument.
        if (0.0f <= topRatio && topRatio <= 1.0f || topRatio == -1.0f) {
            return;
        }
        Checks.illegalArgument("topRatio should be in [0..1] range or -1");
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        float topRatio = this.topRatio;
        // Mode 3 recomputes on every call and can only grow a line: ascent and descent move
        // outward, never inward.
        if (this.alignmentMode == 3) {
            int ascent = fm.ascent;
            int descent = fm.descent;
            int height = descent - ascent;
            if (height > 0) {
                boolean isFirst = start == 0;
                boolean isLast = end == this.anchorLine;
                // A single line that is both first and last, with both keep flags set, is left as
                // the font gives it.
                if (!isFirst || !isLast || !this.keepAscent || !this.keepDescent) {
                    int target = (int) Math.ceil(this.lineHeight);
                    int extra = target - height;
                    if (extra > 0) {
                        // Example: ascent -20, descent 5, lineHeight 30, topRatio 0.5 give extra
                        // 5, newDescent = ceil(2.5) + 5 = 8 and newAscent = 8 - 30 = -22, so fm
                        // becomes -22..8.
                        int newDescent = (int) Math.ceil((1.0F - (topRatio == -1.0F ? Math.abs((float) ascent) / height : topRatio))
                                * extra) + descent;
                        int newAscent = newDescent - target;
                        int min;
                        if (isFirst && this.keepAscent) {
                            min = ascent;
                        } else {
                            min = Math.min(ascent, newAscent);
                        }
                        int max;
                        if (isLast && this.keepDescent) {
                            max = descent;
                        } else {
                            max = Math.max(descent, newDescent);
                        }
                        if (isFirst) {
                            this.extraAscent = ascent - min;
                        }
                        if (isLast) {
                            this.extraDescent = max - descent;
                        }
                        fm.ascent = min;
                        fm.descent = max;
                        return;
                    }
                    if (isFirst) {
                        this.extraAscent = 0;
                    }
                    if (isLast) {
                        this.extraDescent = 0;
                    }
                }
            }
        } else {
            int descent = fm.descent;
            int ascent = fm.ascent;
            if (descent - ascent > 0) {
                boolean isFirst = start == 0;
                boolean isLast = end == this.anchorLine;
                if (!isFirst || !isLast || !this.keepAscent || !this.keepDescent || this.alignmentMode == 2) {
                    // Only the first call that reaches this point computes the metrics; later
                    // lines reuse the fixed and cached values, even if their own font metrics
                    // differ.
                    if (this.fixedAscent == Integer.MIN_VALUE) {
                        int target = (int) Math.ceil(this.lineHeight);
                        int extra = target - (descent - ascent);
                        // Mode 1 never shrinks: when the font is already at least lineHeight tall,
                        // its own metrics are kept.
                        if (this.alignmentMode == 1 && extra <= 0) {
                            cachedAscent = fm.ascent;
                            cachedDescent = fm.descent;
                            fixedAscent = fm.ascent;
                            fixedDescent = fm.descent;
                            extraAscent = 0;
                            extraDescent = 0;
                        } else {
                            if (topRatio == -1.0f) {
                                topRatio = Math.abs((float) fm.ascent) / (fm.descent - fm.ascent);
                            }
                            // When the line grows, the descent gets the (1 - topRatio) share of
                            // the extra space; when it shrinks, ceil(extra * topRatio) is used, so
                            // extra -4 with ratio 0.5 moves the descent up by 2.
                            int shift = (int) (extra <= 0 ? Math.ceil(extra * topRatio) : Math.ceil((1.0F - topRatio) * extra));
                            int currentDescent = fm.descent;
                            int newDescent = shift + currentDescent;
                            cachedDescent = newDescent;
                            int newAscent = newDescent - target;
                            cachedAscent = newAscent;
                            if (this.alignmentMode != 0 && extra < 0) {
                                // Mode 2 shrinking: for each edge, a set keep flag picks the
                                // tighter of the font and computed values and a cleared flag picks
                                // the looser; the extras are reset to 0.
                                if (this.alignmentMode == 2) {
                                    int currentAscent = fm.ascent;
                                    fixedAscent = keepAscent ? Math.max(currentAscent, newAscent) : Math.min(currentAscent, newAscent);
                                    int descent2 = fm.descent;
                                    int cached = cachedDescent;
                                    fixedDescent = keepDescent ? Math.min(descent2, cached) : Math.max(descent2, cached);
                                    extraAscent = 0;
                                    extraDescent = 0;
                                }
                            } else {
                                // A keep flag holds the font's own ascent or descent on that edge
                                // line; extraAscent and extraDescent record how far each edge
                                // moved.
                                if (keepAscent) {
                                    newAscent = fm.ascent;
                                }
                                fixedAscent = newAscent;
                                if (keepDescent) {
                                    newDescent = currentDescent;
                                }
                                fixedDescent = newDescent;
                                extraAscent = fm.ascent - newAscent;
                                extraDescent = newDescent - currentDescent;
                            }
                        }
                    }

                    // The first line takes the fixed ascent and the last line the fixed descent;
                    // every other edge uses the cached, fully adjusted value.
                    fm.ascent = isFirst ? fixedAscent : cachedAscent;
                    fm.descent = isLast ? fixedDescent : cachedDescent;
                }
            }
        }
    }
}
