/*
 * Ends an action mode's fade-out by hiding the mode view and clearing the delegate's fade
 * animation.
 */
package ui.delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    private final Object owner;

    public AnimationEndListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 2: the fade-out of a finished action mode has ended.
    @Override
    public void onAnimationEnd(Animator animation) {
        // owner must be a ViewDelegate whose secondary is an AppCompatDelegateBase, or the casts
        // throw.
        AppCompatDelegateBase delegate = (AppCompatDelegateBase) ((ViewDelegate) owner).secondary;
        delegate.actionModeView.setVisibility(View.GONE);
        delegate.fadeAnimation = null;
    }
}
