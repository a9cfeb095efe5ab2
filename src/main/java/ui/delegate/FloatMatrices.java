/*
 * In-place identity and translation helpers for these matrices.
 */
package ui.delegate;

/** 4x4 matrices in column-major float[16]: row r, column c at c * 4 + r. */
public final class FloatMatrices {
    public static void resetToIdentity(float[] m) {
        for (int i = 0; i < 16; i++) {
            m[i] = i % 5 == 0 ? 1 : 0;
        }
    }

    // m = m·T(x, y)
    public static void translate(float[] m, float x, float y) {
        for (int r = 0; r < 4; r++) {
            // Only column 3 changes: on identity, x 3 and y 4 set m[12] to 3 and m[13] to 4.
            m[12 + r] += m[r] * x + m[4 + r] * y;
        }
    }
}
