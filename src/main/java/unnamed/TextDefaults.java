/*
 * Shared text layout defaults: sizes, spacing, scale, line limits, style and shape, used as
 * fallback values elsewhere.
 */
package unnamed;

public abstract class TextDefaults {

    public static final byte DefaultMaxLines = 5;

    public static final float   DefaultFontSize = 12.0f;

    public static final float DefaultPadding = 8.0f;

    public static final Spec DefaultStyle = Specs.DEFAULT;

    public static final float DefaultLineSpacing = 24.0f;

    public static final float DefaultScale = 1.0f;

    public static final float DefaultSpacing = 8.0f;

    public static final long DefaultTextSize = Units.fromInt(14);

    public static final ShapeValue DefaultShape = ShapeValue.DEFAULT;

    public static final long DefaultLetterSpacing = Units.fromInt(20);

    /**
     * Built with Units.pack, unlike the other long sizes, which use Units.fromInt.
     */
    public static final long DefaultLineHeight = Units.pack(0.1F, 1L << 32);
}
