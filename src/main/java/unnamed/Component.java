/*
 * One part that a BaseTransform is built from.
 */
package unnamed;

public class Component {
}
