/*
 * Sends the typed message when the keyboard's send action fires on the input field.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evdedex.infra.ui.view.uicomponents.BaseEnterMessage;

public final class SendOnEnterListener implements TextView.OnEditorActionListener {
    public final BaseEnterMessage messageInput;

    public SendOnEnterListener(BaseEnterMessage bem) {
        messageInput = bem;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action returns true, which marks it consumed. Other actions return false
        // so the editor applies its default handling.
        boolean handled = false;
        // 4 is EditorInfo.IME_ACTION_SEND
        if (actionId == 4) {
            messageInput.h();
            handled = true;
        }

        return handled;
    }
}
