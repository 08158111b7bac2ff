/*
 * Routes a click on an attachment menu item to the menu's listener, reading the field j of the
 * stored menu at click time, so a listener set after construction is still reached;
 * switching_field decides whether c, a or b is called.
 */
package app.callbacks;

import android.view.View;

import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu;

public final class AttachmentMenuClickListener implements View.OnClickListener {
    public final int switching_field;

    public final AttachmentMenu menu;

    public AttachmentMenuClickListener(AttachmentMenu attachmentMenu, int i) {
        this.switching_field = i;

        this.menu = attachmentMenu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 calls c, 1 calls a, and any other value, including negatives, calls b.
        switch (this.switching_field) {
            case 0: {
                AttachmentMenu attachmentMenu = this.menu;
                AttachmentMenu.AttachmentMenuListener attachmentMenuListener = attachmentMenu.j;
                // With no listener set on the menu, the click is dropped without effect or error.
                if (attachmentMenuListener != null) {
                    attachmentMenuListener.c();
                    return;
                }
                return;
            }
            case 1: {
                AttachmentMenu attachmentMenu2 = this.menu;
                AttachmentMenu.AttachmentMenuListener attachmentMenuListener2 = attachmentMenu2.j;
                if (attachmentMenuListener2 != null) {
                    attachmentMenuListener2.a();
                    return;
                }
                return;
            }
            default: {
                AttachmentMenu.AttachmentMenuListener attachmentMenuListener3 = this.menu.j;
                if (attachmentMenuListener3 != null) {
                    attachmentMenuListener3.b();
                }
                return;
            }
        }

    }
}
