/*
 * Checks that ViewDelegate applies a batch of EditCommands to an EditBuffer in list order and
 * publishes the resulting EditingValue as primary. It also checks that a failing command aborts
 * the batch with a message listing every command. A helper wraps each command so its toString
 * gives a readable name for that message.
 */
package ui.delegate;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class EditCommandsTest {
    /**
     * The error message prints commands through toString, so each lambda is given a name here.
     */
    private static EditCommand command(String name, EditCommand body) {
        return new EditCommand() {
            @Override
            public void applyTo(EditBuffer buffer) {
                body.applyTo(buffer);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    private final EditCommand insert = command("insert", b -> b.text.insert(b.selectionEnd, " world"));
    /**
     * Start is set after end so the tests can see how a reversed selection is reported.
     */
    private final EditCommand select = command("select", b -> {
        b.selectionStart = 7;
        b.selectionEnd = 3;
    });

    private static EditingValue value(long selection) {
        return new EditingValue(new AnnotatedText("hello", null, 6), selection, null);
    }

    @Test
    public void batchAppliesInOrderAndOrdersSelectionAfterCollapsed() {
        ViewDelegate processor = new ViewDelegate(value(TextRanges.pack(5, 5)), 20, new EditBuffer("hello", 5, 5));
        EditingValue result = processor.applyEditCommands(List.of(insert, select));
        assertEquals("hello world", result.text.text);
        // The previous value's selection was collapsed at 5, so the buffer's reversed 7..3 comes
        // back packed in ascending order as (3, 7).
        assertEquals(TextRanges.pack(3, 7), result.selection);
        assertSame(result, processor.primary);

        processor = new ViewDelegate(value(TextRanges.pack(1, 4)), 20, new EditBuffer("hello", 5, 5));
        // With a non-collapsed previous selection of 1..4, the same command keeps the buffer's
        // order and yields (7, 3).
        assertEquals(TextRanges.pack(7, 3), processor.applyEditCommands(List.of(select)).selection);
    }

    @Test
    public void failingCommandIsReportedAndEarlierOnesStay() {
        EditingValue before = value(TextRanges.pack(5, 5));
        EditBuffer buffer = new EditBuffer("hello", 5, 5);
        ViewDelegate processor = new ViewDelegate(before, 20, buffer);
        EditCommand fail = command("fail", b -> {
            throw new IllegalStateException();
        });
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> processor.applyEditCommands(List.of(insert, fail, select)));
        // The message shows buffer state after the partial batch. The length is 11 because insert
        // already ran, the selection is still 5..5, and "> " marks the failing command.
        assertEquals("Error while applying EditCommand batch to buffer (length=11, composition=null, "
                + "selection=TextRange(5, 5)):\n   insert\n > fail\n   select", e.getMessage());
        assertEquals("hello world", buffer.text.toString());
        // On failure primary is not replaced, although the buffer keeps the text from commands
        // that ran before the failing one.
        assertSame(before, processor.primary);
    }
}
