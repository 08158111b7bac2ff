/*
 * Focus listener that hides an attachment menu when its view loses focus, but only while the
 * menu's l field is true; gaining focus causes no visible change.
 */
package app.callbacks;

import android.view.View;

import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu;

public final class AttachmentMenuFocusListener implements View.OnFocusChangeListener {
    public final AttachmentMenu menu;

    public AttachmentMenuFocusListener(AttachmentMenu attachmentMenu) {
        menu = attachmentMenu;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AttachmentMenu attachmentMenu = menu;
        if (!hasFocus) {
            if (attachmentMenu.l) {
                attachmentMenu.hide();
                return;
            }
            return;
        }
        int i = AttachmentMenu.m;
        attachmentMenu.getClass();
    }
}
