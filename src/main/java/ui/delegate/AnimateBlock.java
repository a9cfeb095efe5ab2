/*
 * invoke runs every frame in one call and always returns UnitValue, so under
 * CoroutineHelpers.withGuard the lock is held for the whole motion.
 */
package ui.delegate;

/** Moves a value from 0 to target linearly, handing each frame's delta to the owner. */
public class AnimateBlock implements ActionScope {
    private final float target;
    private final ViewDelegate owner;
    private final AnimSpec spec;

    public AnimateBlock(float target, ViewDelegate owner, AnimSpec spec, SuspendContinuation continuation) {
        this.target = target;
        this.owner = owner;
        this.spec = spec;
    }

    public Object invoke(SuspendContinuation continuation) {
        float previous = 0;
        for (int frame = 1; frame <= spec.frames; frame++) {
            // target is a float, so there is no integer division: target 10 over 4 frames gives
            // 2.5, 5, 7.5, 10, each delta 2.5.
            float value = target * frame / spec.frames;
            owner.dispatchCall(this, value - previous);
            previous = value;
        }
        return UnitValue.INSTANCE;
    }
}
