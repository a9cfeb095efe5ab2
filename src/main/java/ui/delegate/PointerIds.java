/*
 * Compares two pointer ids by plain equality.
 */
package ui.delegate;

public final class PointerIds {
    public static boolean same(long a, long b) {
        return a == b;
    }
}
