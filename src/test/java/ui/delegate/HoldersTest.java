/*
 * Covers three holder behaviours of ViewDelegate. It picks WorkerLoops in turn from an array and
 * reads a string from the "config" SharedPreferences with a fallback. It also reads and writes
 * scroll offset, anchor and measure policy through holder objects.
 */
package ui.delegate;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoldersTest {
    private final WorkerLoop[] loops = {new WorkerLoop() {}, new WorkerLoop() {}, new WorkerLoop() {}, new WorkerLoop() {}};

    @Test
    public void workerLoopsRoundRobin() {
        // With four loops, six calls cycle through 0, 1, 2, 3, 0, 1.
        ViewDelegate masked = new ViewDelegate(loops, 11);
        for (int i = 0; i < 6; i++) {
            assertSame(loops[i % 4], masked.next());
        }
        ViewDelegate modulo = new ViewDelegate(new WorkerLoop[]{loops[0], loops[1], loops[2]}, 10);
        ((java.util.concurrent.atomic.AtomicLong) modulo.primary).set(Long.MAX_VALUE);
        assertSame(loops[1], modulo.next());
        assertSame(loops[2], modulo.next());
    }

    @Test
    public void configValueFallsBackUntilStored() {
        AppGlobals.context = RuntimeEnvironment.getApplication();
        // AppGlobals.context supplies the preferences being read. With nothing stored yet, the
        // default "light" comes back.
        assertEquals("light", new ViewDelegate("theme", "light").getStringValue());
        AppGlobals.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("theme", "dark").commit();
        ViewDelegate config = new ViewDelegate("theme", "light");
        // The delegate is built after commit, so the stored "dark" wins over the default.
        assertEquals("dark", config.getStringValue());
        assertEquals("theme", config.getName());
    }

    @Test
    public void scrollPositionAndMeasurePolicy() {
        ScrollStateHolder state = new ScrollStateHolder();
        AnchorInfo anchor = new AnchorInfo() {};
        state.info.anchor = anchor;
        ViewDelegate scroll = new ViewDelegate(state);
        scroll.setOffset(42);
        // Offset round-trips through the ScrollStateHolder, and the anchor is the one placed in
        // state.info.
        assertEquals(42, scroll.getOffset());
        assertSame(anchor, scroll.getAnchor());

        LayoutMeasurePolicy policy = new LayoutMeasurePolicy() {};
        // The policy held in the StateFactory state is returned as the same object.
        assertSame(policy, new ViewDelegate(null, 21, StateFactory.create(policy)).getMeasurePolicy());
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new ViewDelegate(new androidx.compose.ui.node.a()).getMeasurePolicy());
        assertEquals("Intrinsic size is queried but there is no measure policy in place.", e.getMessage());
    }
}
