/*
 * Checks ViewDelegate.mapPoints, which writes a view's local-to-window transform into a 16-float
 * column-major matrix. Summing entries 0, 4, 12 gives x, and 1, 5, 13 gives y, for local point (1,
 * 1).
 */
package ui.delegate;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindowTransformTest {
    private static float[] toWindow(View view) {
        float[] m = new float[16];
        new ViewDelegate(new float[16]).mapPoints(view, m);
        return m;
    }

    @Test
    public void mapsChildPointThroughParentScroll() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(root.getContext());
        root.addView(child);
        child.layout(10, 20, 60, 70);
        child.setPivotX(0);
        child.setPivotY(0);
        child.setScaleX(2);
        float[] m = toWindow(child);
        // x is 10 + 2 * 1 = 12 from the left offset and the scale about pivot 0, and y is 20 + 1 =
        // 21.
        assertArrayEquals(new float[] {12, 21}, new float[] {m[0] + m[4] + m[12], m[1] + m[5] + m[13]}, 1e-4f);
        root.scrollTo(0, 5);
        m = toWindow(child);
        // Scrolling the root down by 5 moves the child up in the window: 21 - 5 = 16.
        assertArrayEquals(new float[] {12, 16}, new float[] {m[0] + m[4] + m[12], m[1] + m[5] + m[13]}, 1e-4f);
    }

    @Test
    public void viewMatrixSkewAndTranslationLandInPlace() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setPivotX(0);
        view.setPivotY(0);
        view.setRotation(90);
        view.setTranslationX(3);
        // A 90 degree rotation maps the local x axis to (0, 1) and the y axis to (-1, 0). The
        // translation of 3 lands in entry 12, since the unlaid view has no offset.
        assertArrayEquals(new float[] {0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 1, 0, 3, 0, 0, 1}, toWindow(view), 1e-4f);
    }
}
