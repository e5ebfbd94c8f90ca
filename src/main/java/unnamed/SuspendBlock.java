/*
 * A suspendable block of code: its arity and the continuation to resume when it is done.
 */
package unnamed;

public abstract class SuspendBlock {
    public final int arity;
    public final Resumable continuation;

    protected SuspendBlock(int arity, Resumable continuation) {
        this.arity = arity;
        this.continuation = continuation;
    }

    // Runs the block with the result it resumes with.
    public abstract Object execute(Object result);
}
