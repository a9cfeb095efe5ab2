/*
 * Holds only an integer kind tag.
 */
package ui.delegate;

public class IndexedStore {
    public final int kind;

    public IndexedStore(int kind) {
        this.kind = kind;
    }
}
