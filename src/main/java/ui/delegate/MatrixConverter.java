/*
 * Expands an android.graphics.Matrix into the 4x4 column-major layout that FloatMatrices uses.
 */
package ui.delegate;

import android.graphics.Matrix;

public final class MatrixConverter {
    public static void fromAndroidMatrix(Matrix matrix, float[] dest) {
        float[] v = new float[9];
        matrix.getValues(v);
        FloatMatrices.resetToIdentity(dest);
        // x, y and w map to rows and columns 0, 1 and 3 while z stays identity, so a translation
        // by (5, 7) lands in dest[12] and dest[13].
        dest[0] = v[Matrix.MSCALE_X];
        dest[4] = v[Matrix.MSKEW_X];
        dest[12] = v[Matrix.MTRANS_X];
        dest[1] = v[Matrix.MSKEW_Y];
        dest[5] = v[Matrix.MSCALE_Y];
        dest[13] = v[Matrix.MTRANS_Y];
        dest[3] = v[Matrix.MPERSP_0];
        dest[7] = v[Matrix.MPERSP_1];
        dest[15] = v[Matrix.MPERSP_2];
    }
}
