/*
 * Checks ViewDelegate's progress bar drawable handling under Robolectric. loadAttributes replaces
 * the bar's drawables only when attributes are given, and it rebuilds the indeterminate animation
 * from clipped frames. roundDrawable converts a LayerDrawable so the unmarked bitmap layer becomes
 * a ShapeDrawable painted by a BitmapShader, and the progress layers come back as ClipDrawables.
 */
package ui.delegate;

import static android.R.id.*;
import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.*;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ProgressDrawablesTest {
    @Test
    public void loadAttributesRebuildsDrawables() {
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        Drawable old = bar.getProgressDrawable();
        ViewDelegate d = new ViewDelegate(bar, 0, null);
        // A null attribute set leaves the existing progress drawable in place.
        d.loadAttributes(null, 0);
        assertSame(old, bar.getProgressDrawable());
        d.loadAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.indeterminateDrawable, "@android:drawable/progress_indeterminate_horizontal")
                .addAttribute(android.R.attr.progressDrawable, "@android:drawable/progress_horizontal").build(), 0);
        assertNotSame(old, bar.getProgressDrawable());
        // Each of the first three frames lasts 200 ms and is a ClipDrawable at level 10000, the
        // highest drawable level, so it is shown in full.
        AnimationDrawable anim = (AnimationDrawable) bar.getIndeterminateDrawable();
        for (int i = 0; i < 3; i++) {
            assertEquals(200, anim.getDuration(i));
            assertEquals(10000, ((ClipDrawable) anim.getFrame(i)).getLevel());
        }
    }

    @Test
    public void roundDrawableClipsOnlyProgressLayers() {
        Bitmap a = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // b wraps a copy of the bitmap and is used for both progress layers, while a backs only
        // layer 0.
        Drawable b = new BitmapDrawable(null, a.copy(a.getConfig(), false));
        LayerDrawable src = new LayerDrawable(new Drawable[]{new BitmapDrawable(null, a), b, b});
        // The ids mark layers 1 and 2 as secondary progress and progress; layer 0 has no id.
        src.setId(1, secondaryProgress);
        src.setId(2, progress);
        ViewDelegate d = new ViewDelegate(null, 0, null);
        LayerDrawable out = (LayerDrawable) d.roundDrawable(src, false);
        // The unmarked layer 0 comes back as a ShapeDrawable whose paint draws with a
        // BitmapShader.
        assertTrue(((ShapeDrawable) out.getDrawable(0)).getPaint().getShader() instanceof BitmapShader);
        assertTrue(out.findDrawableByLayerId(secondaryProgress) instanceof ClipDrawable);
        assertTrue(out.findDrawableByLayerId(progress) instanceof ClipDrawable);
        // secondary ends up holding bitmap a, the one behind the unmarked layer, not the copy
        // inside the progress layers.
        assertSame(a, d.secondary);
    }
}
