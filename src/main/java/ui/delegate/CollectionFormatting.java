/*
 * Formats lists for messages, one item per line, through a CommandFormatter.
 */
package ui.delegate;

import java.util.List;

public final class CollectionFormatting {
    /** One item a line, at most limit of them, then "...". */
    public static void joinTo(List list, StringBuilder sb, CommandFormatter formatter, int limit) {
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append('\n');
            }
            // The newline comes first, so with five items and limit 3 the fourth line is "..."; an
            // empty list appends nothing.
            if (i == limit) {
                sb.append("...");
                return;
            }
            sb.append(formatter.format(list.get(i)));
        }
    }
}
