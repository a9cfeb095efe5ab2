// Stand-in for Compose's obfuscated scroll defaults class: only the value the library reads.
package androidx.compose.foundation.gestures;

import ui.delegate.ScrollConfig;

public final class a {
    public static final ScrollConfig d = new ScrollConfig();
}
