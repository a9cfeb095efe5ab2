/*
 * Holds the view weakly, so a kept animation handle never keeps the view alive, and every call
 * does nothing once the view is gone.
 */
package ui.delegate;

import android.view.View;

import java.lang.ref.WeakReference;

public class PropertyAnimation {
    private final WeakReference<View> view;

    public PropertyAnimation(View view) {
        this.view = new WeakReference<>(view);
    }

    public void alpha(float value) {
        View v = view.get();
        if (v != null) {
            // View.animate() returns the view's single ViewPropertyAnimator, so alpha, cancel and
            // setListener all act on one animator.
            v.animate().alpha(value);
        }
    }

    public void cancel() {
        View v = view.get();
        if (v != null) {
            v.animate().cancel();
        }
    }

    public void setListener(AnimationEndListener listener) {
        View v = view.get();
        if (v != null) {
            v.animate().setListener(listener);
        }
    }
}
