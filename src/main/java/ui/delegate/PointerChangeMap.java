package ui.delegate;

import java.util.LinkedHashMap;

/** A pointer event's changes by pointer id. */
public class PointerChangeMap extends LinkedHashMap<Long, PointerRecord> {
}
