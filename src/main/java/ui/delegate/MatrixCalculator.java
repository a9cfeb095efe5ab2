package ui.delegate;

import android.view.View;

/**
 * Works on a float matrix for a given view.
 */
public interface MatrixCalculator {
    void mapPoints(View view, float[] matrix);
}
