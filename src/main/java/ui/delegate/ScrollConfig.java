/*
 * Empty configuration type with no fields.
 */
package ui.delegate;

public class ScrollConfig {
}
