/*
 * Forwards each platform unhandled-key callback unchanged to the wrapped compat listener and
 * returns its answer, so the compat listener alone decides whether the event counts as handled.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Adapts the compat listener to the platform API.
 */
public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat listener;

    public UnhandledKeyListener(ViewCompat.OnUnhandledKeyEventListenerCompat onUnhandledKeyEventListenerCompat) {
        this.listener = onUnhandledKeyEventListenerCompat;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        // The view and the event pass through as received; a true result marks the key event as
        // handled.
        return this.listener.onUnhandledKeyEvent(view, keyEvent);
    }
}
