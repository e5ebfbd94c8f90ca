/*
 * What a suspended block resumes when it is done.
 */
package unnamed;

public interface Resumable {
}
