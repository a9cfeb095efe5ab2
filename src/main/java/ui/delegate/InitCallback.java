/*
 * Marker type for the callbacks kept in EmojiRegistry.initCallbacks.
 */
package ui.delegate;

public interface InitCallback {
}
