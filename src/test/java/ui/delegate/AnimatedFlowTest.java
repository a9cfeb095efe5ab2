/*
 * Exercises two ViewDelegate behaviours with plain lambdas. The first runs a ScopedAction
 * repeatedly while holding a MutexGuard. The second maps upstream values, drops consecutive
 * repeats and passes a suspension marker straight through.
 */
package ui.delegate;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AnimatedFlowTest {
    @Test
    public void animateFloatHandsDeltasToTheActionUnderTheGuard() {
        MutexGuard guard = new MutexGuard();
        List<Object> calls = new ArrayList<>();
        // The action records the delta only when the calling thread holds the guard, so an
        // "unguarded" entry would expose a call made outside the lock.
        ViewDelegate animated = new ViewDelegate((ScopedAction) (scope, delta) -> {
            calls.add(guard.isHeldByCurrentThread() ? delta : "unguarded");
            calls.add(scope);
            return "seen";
        }, 5, guard);
        assertSame(UnitValue.INSTANCE, animated.animateFloat(new AnimSpec(4), 10f, null));
        // AnimSpec(4) with a target of 10f gives four calls, each receiving 10 / 4 = 2.5f. Each
        // call adds two entries, hence eight.
        assertEquals(8, calls.size());
        for (int i = 0; i < 8; i += 2) {
            assertEquals(2.5f, calls.get(i));
            assertTrue(calls.get(i + 1) instanceof AnimateBlock);
        }
        assertEquals("seen", animated.dispatchCall(null, 1f));
        // The guard must be released once animateFloat and dispatchCall have returned.
        assertFalse(guard.isLocked());
    }

    @Test
    public void mappedFlowSkipsRepeatsAndPassesSuspension() {
        List<Object> emitted = new ArrayList<>();
        FlowSink sink = (value, continuation) -> emitted.add(value);
        ScopedAction half = (scope, value) -> (Integer) value / 2;
        FlowSource upstream = (collector, continuation) -> {
            for (int value : new int[]{2, 3, 4, 6}) {
                collector.emit(value, continuation);
            }
            return null;
        };
        assertSame(UnitValue.INSTANCE, new ViewDelegate(upstream, 7, half).collect(sink, null));
        // Upstream 2, 3, 4, 6 halved by integer division gives 1, 1, 2, 3. The repeated 1 is
        // dropped, leaving 1, 2, 3.
        assertEquals(List.of(1, 2, 3), emitted);

        FlowSource suspending = (collector, continuation) -> SuspendMarker.COROUTINE_SUSPENDED;
        // When upstream returns COROUTINE_SUSPENDED, collect returns that same marker instead of
        // UnitValue.
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, new ViewDelegate(suspending, 7, half).collect(sink, null));
    }
}
