/*
 * Prefixes commands by identity, so only the exact failed instance gets the marker, not an equal
 * one; items print through toString.
 */
package ui.delegate;

public class CommandFormatter {
    public final int kind;
    private final EditCommand failed;

    public CommandFormatter(EditCommand failed, int kind, ViewDelegate owner) {
        this.kind = kind;
        this.failed = failed;
    }

    /** " > " before the failed command, three spaces before the others. */
    public String format(Object command) {
        return (command == failed ? " > " : "   ") + command;
    }
}
