/*
 * Empty type passed in when the emoji span processor is built.
 */
package ui.delegate;

public class SpanFactory {
}
