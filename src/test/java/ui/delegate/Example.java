/*
 * Prints three results from ViewDelegate in one Robolectric run: emoji spans found on an EditText,
 * a child view's point mapped into window coordinates, and the order in which two worker loops are
 * picked.
 */
package ui.delegate;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A host app's use of a few roles. Run: mvn -B -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();

        EditText editText = new EditText(context);
        new ViewDelegate(editText, 14);
        // "hi " is three chars, so the emoji's surrogate pair sits at 3..5.
        editText.setText("hi \uD83D\uDE00");
        EmojiSpanImpl[] spans = editText.getText().getSpans(0, editText.length(), EmojiSpanImpl.class);
        System.out.println("emoji spans in \"" + editText.getText() + "\": " + spans.length
                + " at " + editText.getText().getSpanStart(spans[0]) + ".." + editText.getText().getSpanEnd(spans[0]));

        FrameLayout root = new FrameLayout(context);
        View child = new View(context);
        root.addView(child);
        root.layout(0, 0, 100, 100);
        child.layout(10, 20, 60, 70);
        child.setPivotX(0);
        // With pivot x at 0, scaleX 2 stretches from the child's left edge, and scaleY stays 1.
        child.setScaleX(2);
        float[] matrix = new float[16];
        new ViewDelegate(new float[16]).mapPoints(child, matrix);
        // Summing entries 0, 4, 12 for x and 1, 5, 13 for y applies the column-major 4x4 matrix to
        // local point (1, 1). That gives 10 + 2 * 1 = 12 and 20 + 1 = 21.
        System.out.println("local (1, 1) in window: (" + (matrix[0] + matrix[4] + matrix[12]) + ", "
                + (matrix[1] + matrix[5] + matrix[13]) + ")");

        WorkerLoop[] loops = {new WorkerLoop() {}, new WorkerLoop() {}};
        ViewDelegate picker = new ViewDelegate(loops, 11);
        StringBuilder picks = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Records 0 or 1 for each pick, showing how the picker moves between the two loops.
            picks.append(picker.next() == loops[0] ? 0 : 1);
        }
        System.out.println("worker loops picked: " + picks);
    }
}
