/*
 * A ReentrantLock used as the guard in CoroutineHelpers.withGuard.
 */
package ui.delegate;

import java.util.concurrent.locks.ReentrantLock;

public class MutexGuard extends ReentrantLock {
}
