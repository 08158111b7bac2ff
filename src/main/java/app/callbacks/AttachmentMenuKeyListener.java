/*
 * Hides the attachment menu when the back key reaches the view it listens on, and reports that key
 * as handled. Every other key returns false, so normal key handling goes on.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu;

public final class AttachmentMenuKeyListener implements View.OnKeyListener {
    public final AttachmentMenu menu;

    public AttachmentMenuKeyListener(AttachmentMenu attachmentMenu) {
        this.menu = attachmentMenu;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        AttachmentMenu menu = this.menu;
        boolean handled;
        // Key code 4 is the back key.
        if (keyCode == 4) {
            menu.hide();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
