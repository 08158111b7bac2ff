/*
 * Builds the long-press menu for a messaging list item: it inflates one shared menu resource and
 * then shows or hides its copy, delete-file and cancel-download items depending on whether the
 * item carries a file message. Each visible item gets a ContextMenuItemClickListener bound to the
 * behavior object, with a kind number telling it which action to run. Nothing is added unless the
 * behavior's b field is set, because the menu inflater is reached through it.
 */
package app.callbacks;

import android.view.ContextMenu;
import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.MessagingContextualSimpleMenuBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.FileMessage;

public final class ContextMenuListener implements View.OnCreateContextMenuListener {

   public final MessagingContextualSimpleMenuBehavior presenter;
   public final BaseViewHolder holder;
   public final FileMessage message;

   public ContextMenuListener(MessagingContextualSimpleMenuBehavior messagingContextualSimpleMenuBehavior, BaseViewHolder baseViewHolder, FileMessage fileMessage) {
      this.presenter = messagingContextualSimpleMenuBehavior;
      this.holder = baseViewHolder;
      this.message = fileMessage;
   }

   @Override
   public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
      String str;
      MessagingContextualSimpleMenuBehavior messagingContextualSimpleMenuBehavior = this.presenter;
      // b supplies the inflater through f0(); when it is null this listener adds no items to the
      // menu.
      if (messagingContextualSimpleMenuBehavior.b != null) {
         // Read before the branch on message but used only on the no-file path, as the text the
         // copy action receives.
         str = this.holder.h();
         messagingContextualSimpleMenuBehavior.b.f0().getMenuInflater()
            .inflate(
               R.menu.simple_single_button_menu,
                   contextMenu);
         FileMessage fileMessage = this.message;
         // Three outcomes: no file message gives the copy-only menu below; a file message passing
         // ContextualActionBehavior.f gets delete and cancel-download; any other file message
         // keeps the inflated items as they are.
         if (fileMessage != null) {
            if (ContextualActionBehavior.f(fileMessage)) {
               contextMenu.findItem(R.id.menu_item_delete_file).setVisible(true);
               // Kind 0 on the delete item and kind 1 on cancel-download let one listener class
               // tell the two file actions apart.
               contextMenu.findItem(R.id.menu_item_delete_file)
                  .setOnMenuItemClickListener(
                     new ContextMenuItemClickListener(messagingContextualSimpleMenuBehavior, fileMessage, 0));
               contextMenu.findItem(R.id.menu_item_cancel_download)
                  .setVisible(true);
               contextMenu.findItem(R.id.menu_item_cancel_download)
                  .setOnMenuItemClickListener(
                     new ContextMenuItemClickListener(messagingContextualSimpleMenuBehavior, fileMessage, 1));
               // Copy is hidden on this path, leaving only the two file actions visible.
               contextMenu.findItem(R.id.menu_item_copy).setVisible(false);
               return;
            }
            // Returns without touching visibility, so the items appear as the menu resource
            // declares them.
            return;
         }
         // Kind 2 marks the copy action and carries the holder's text instead of a message.
         contextMenu.findItem(R.id.menu_item_copy).setOnMenuItemClickListener(new ContextMenuItemClickListener(messagingContextualSimpleMenuBehavior, str, 2));
         contextMenu.findItem(R.id.menu_item_copy).setVisible(true);
         // Both file items are hidden explicitly so only copy is offered, whatever the resource's
         // defaults are.
         contextMenu.findItem(R.id.menu_item_delete_file).setVisible(false);
         contextMenu.findItem(R.id.menu_item_cancel_download).setVisible(false);
      }
   }
}
