/*
 * Multiplies column-major 4x4 float matrices in place.
 */
package ui.delegate;

public final class MatrixMath {
    // m = m·other, so other acts on a point first.
    public static void preMultiply(float[] m, float[] other) {
        // A separate result array is needed because m is still being read while the product is
        // built.
        float[] result = new float[16];
        for (int c = 0; c < 4; c++) {
            for (int r = 0; r < 4; r++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += m[k * 4 + r] * other[c * 4 + k];
                }
                result[c * 4 + r] = sum;
            }
        }
        System.arraycopy(result, 0, m, 0, 16);
    }
}
