/*
 * Suspend-style block: invoke ignores scope and value, builds a new SuspendAction bound to the
 * given continuation and runs it with the unit value.
 */
package unnamed;

public final class SuspendAction extends SuspendBlock implements TriFunction {
    public SuspendAction(int arity, Resumable continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object value, Object continuation) {
        SuspendAction action = new SuspendAction(3, (Resumable) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        action.execute(unit);
        return unit;
    }

    @Override
    public final Object execute(Object result) {
        // Rethrows when the result carries a failure; otherwise completes with unit.
        ResultChecks.throwOnFailure(result);
        return UnitValue.INSTANCE;
    }
}
