/*
 * Passes itself as the scope to the transform; last is a ValueRef supplied by the caller, so
 * anyone sharing it shares the dedupe state.
 */
package ui.delegate;

/** Maps each value and emits it downstream unless it equals the last value emitted. */
public class MappingCollector implements FlowSink, ActionScope {
    public final int kind;
    private final ValueRef last;
    private final FlowSink downstream;
    private final ScopedAction transform;

    public MappingCollector(ValueRef last, FlowSink downstream, ScopedAction transform, int kind) {
        this.kind = kind;
        this.last = last;
        this.downstream = downstream;
        this.transform = transform;
    }

    @Override
    public Object emit(Object value, SuspendContinuation continuation) {
        Object mapped = transform.invoke(this, value);
        // A fresh ValueRef holds null, so the first value always goes through; inputs 1, 1, 2 emit
        // 1 and 2, and a skipped value returns UnitValue.
        if (last.value != null && last.value.equals(mapped)) {
            return UnitValue.INSTANCE;
        }
        last.value = mapped;
        return downstream.emit(mapped, continuation);
    }
}
