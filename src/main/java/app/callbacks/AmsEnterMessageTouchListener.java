/*
 * Touch listener for the enter-message view that does not consume events. A press schedules
 * delayed message 117 on the view's x2 handler. A release removes that message and closes the
 * popup held in e1, so a press released before the delay runs out never delivers the message.
 */
package app.callbacks;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.PopupWindow;

import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage;

/**
 * Schedules a delayed message on touch down; on touch up cancels it and dismisses the popup.
 */
public final class AmsEnterMessageTouchListener implements View.OnTouchListener {
    public final AmsEnterMessage enterMessage;

    public AmsEnterMessageTouchListener(AmsEnterMessage amsEnterMessage) {
        enterMessage = amsEnterMessage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The message is scheduled only when x() returns false and no accessibility
                // service is enabled, so accessibility users never get it.
                AccessibilityManager accessibilityManager = (AccessibilityManager) enterMessage.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!enterMessage.x() && !accessibilityManager.isEnabled()) {
                    // 117 is the id of the delayed message handled by the enter-message handler
                    enterMessage.x2.sendEmptyMessageDelayed(117, enterMessage.getResources().getInteger(2131427362));
                }
                break;
            case MotionEvent.ACTION_UP:
                // Removing when nothing is pending does nothing, so an extra release is harmless.
                enterMessage.x2.removeMessages(117);
                PopupWindow popup = enterMessage.e1.a;
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
