/*
 * Caches one PropertyAnimation per view in a weak map, so repeated animate calls return the same
 * object until the view is collected.
 */
package ui.delegate;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatSupport {
    private static final WeakHashMap<View, PropertyAnimation> viewMap = new WeakHashMap<>();

    public static PropertyAnimation animate(View view) {
        PropertyAnimation animation = viewMap.get(view);
        if (animation == null) {
            animation = new PropertyAnimation(view);
            viewMap.put(view, animation);
        }
        return animation;
    }
}
