/*
 * Empty type with no members.
 */
package ui.delegate;

public class StoreCursor {
}
