/*
 * Chain node that points at another node as its delegate.
 */
package ui.delegate;

public class DelegatingChainNode extends ChainNode {
    public ChainNode delegate;
}
