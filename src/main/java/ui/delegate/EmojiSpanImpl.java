/*
 * Each instance holds the metadata for the emoji it covers.
 */
package ui.delegate;

/** The span over one emoji. */
public class EmojiSpanImpl {
    public final EmojiMetadata metadata;

    public EmojiSpanImpl(EmojiMetadata metadata) {
        this.metadata = metadata;
    }
}
