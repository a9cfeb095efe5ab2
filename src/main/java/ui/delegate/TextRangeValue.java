/*
 * Wraps a range packed as by TextRanges.pack, with static helpers that read the packed long
 * directly.
 */
package ui.delegate;

public class TextRangeValue {
    public final long packed;

    public TextRangeValue(long packed) {
        this.packed = packed;
    }

    private static int start(long packed) {
        return (int) (packed >> 32);
    }

    private static int end(long packed) {
        // The int cast keeps the low 32 bits and their sign: pack(7, 3) reads back as start 7, end
        // 3, min 3, max 7, and is not collapsed.
        return (int) packed;
    }

    public static String format(long packed) {
        return "TextRange(" + start(packed) + ", " + end(packed) + ")";
    }

    public static boolean isCollapsed(long packed) {
        return start(packed) == end(packed);
    }

    public static int min(long packed) {
        return Math.min(start(packed), end(packed));
    }

    public static int max(long packed) {
        return Math.max(start(packed), end(packed));
    }

    @Override
    public String toString() {
        return format(packed);
    }
}
