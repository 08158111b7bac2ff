/*
 * Passes every lifecycle event, with the redaction index fixed at construction, to one static
 * handler, which tells the observers apart by that index.
 */
package io.quarara;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RedactedLifecycleObserver implements LifecycleEventObserver {
    public final int redactionIndex;

    public RedactedLifecycleObserver(int i) {
        redactionIndex = i;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        QuararaRedactedModifierKt$redacted$2.onLifecycleEvent(redactionIndex, lifecycleOwner, event);
    }
}
