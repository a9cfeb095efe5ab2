/*
 * Holds the frame count that AnimateBlock splits its motion into.
 */
package ui.delegate;

public class AnimSpec {
    public final int frames;

    public AnimSpec(int frames) {
        this.frames = frames;
    }
}
