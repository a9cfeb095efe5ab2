/*
 * Runs a block while holding the guard and unlocks in finally even if the block throws; the same
 * thread may re-enter.
 */
package ui.delegate;

public final class CoroutineHelpers {
    public static Object withGuard(MutexGuard guard, AnimateBlock block, SuspendContinuation continuation) {
        guard.lock();
        try {
            return block.invoke(continuation);
        } finally {
            guard.unlock();
        }
    }
}
