/*
 * Holds one shared TaggedFunction instance as a default constant.
 */
package unnamed;

public final class StyleHolder {

    public static final TaggedFunction DEFAULT = new TaggedFunction((byte) 27);

}
