/*
 * Pushes its values into the sink passed to collect.
 */
package ui.delegate;

public interface FlowSource {
    Object collect(FlowSink sink, SuspendContinuation continuation);
}
