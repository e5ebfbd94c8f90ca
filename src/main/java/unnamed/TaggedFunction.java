/*
 * A function told apart by its tag.
 */
package unnamed;

public final class TaggedFunction {
    public final byte tag;

    public TaggedFunction(byte tag) {
        this.tag = tag;
    }
}
