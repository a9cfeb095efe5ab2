/*
 * Growable array list with public storage; slots at index size and beyond hold no live element.
 */
package ui.delegate;

import java.util.Arrays;

public class ArrayVector {
    public Object[] content;
    public int size;

    public ArrayVector(Object[] content) {
        this.content = content;
    }

    public void add(Object value) {
        if (size == content.length) {
            // Growth from a zero-length array jumps to 16, then doubles: 16 becomes 32.
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = value;
    }

    public Object removeAt(int index) {
        Object removed = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        // Clearing the vacated last slot drops the stale reference.
        content[--size] = null;
        return removed;
    }
}
