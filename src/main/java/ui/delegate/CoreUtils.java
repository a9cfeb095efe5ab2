/*
 * Small guards and helpers; the two checks throw rather than return null.
 */
package ui.delegate;

import java.util.Objects;

public final class CoreUtils {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static RootCoordinates requireCoordinator(ChainNode node, int kind) {
        RootCoordinates coordinator = node.coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("Required a coordinator for node kind " + kind);
        }
        return coordinator;
    }

    public static ChainNode popOrNull(ArrayVector vector) {
        if (vector == null || vector.size == 0) {
            return null;
        }
        // Takes from the end, so the vector acts as a stack; a null or empty vector gives null
        // instead of throwing.
        return (ChainNode) vector.removeAt(vector.size - 1);
    }

    /**
     * Null-safe comparison: two nulls count as equal.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
