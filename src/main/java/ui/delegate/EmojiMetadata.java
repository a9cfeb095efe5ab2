/*
 * Carries the integer flags attached to each EmojiSpanImpl.
 */
package ui.delegate;

public class EmojiMetadata {
    public final int flags;

    public EmojiMetadata(int flags) {
        this.flags = flags;
    }
}
