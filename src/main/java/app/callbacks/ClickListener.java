/*
 * Click handler shared by two unrelated callers. It stores an owner, a container, an item and a
 * position whose runtime types depend on the type tag. The first constructor always sets type 2
 * and takes an e instance, a ViewGroup and a child View. The second takes its type from the caller
 * and takes a MessagingContextualActionModeBehavior, a BaseViewHolder and a FileMessage. onClick
 * casts the fields back according to the tag, so the tag and the constructor used must agree or a
 * ClassCastException follows.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.MessagingContextualActionModeBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.FileMessage;

public final class ClickListener implements View.OnClickListener {
    /**
     * Values 0 and 1 take the contextual-action branch. Any other value takes the list item click
     * branch.
     */
    public final int type;
    public final Object owner;
    public final Object container;
    public final Object item;
    public final int position;

    /**
     * Fixes the tag at 2, so onClick takes the default branch and casts container to AbsListView.
     */
    public ClickListener(com.instabug.bug.invocation.invocationdialog.e adapter, ViewGroup viewGroup, View view, int position) {
        this.type = 2;
        this.owner = adapter;
        this.container = viewGroup;
        this.item = view;
        this.position = position;
    }

    /**
     * type must be 0 or 1 for onClick to cast these fields correctly. Other values reach the
     * default branch, which casts them as e, ViewGroup and View.
     */
    public ClickListener(MessagingContextualActionModeBehavior messagingContextualActionModeBehavior, int position, BaseViewHolder baseViewHolder, FileMessage fileMessage, int type) {
        this.type = type;
        this.owner = messagingContextualActionModeBehavior;
        this.position = position;
        this.container = baseViewHolder;
        this.item = fileMessage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        Object item = this.item;
        Object container = this.container;
        Object owner = this.owner;
        switch (this.type) {
            case 0: {
                MessagingContextualActionModeBehavior messagingContextualActionModeBehavior = (MessagingContextualActionModeBehavior) owner;
                BaseViewHolder baseViewHolder = (BaseViewHolder) container;
                FileMessage fileMessage = (FileMessage) item;
                // Selection toggles only while the behavior's h flag is set and either no file
                // message is attached or ContextualActionBehavior.f accepts it. Otherwise the
                // click does nothing.
                if (messagingContextualActionModeBehavior.h && (fileMessage == null || ContextualActionBehavior.f(fileMessage))) {
                    // The selected state is flipped first, and then j receives the position,
                    // holder and message.
                    baseViewHolder.itemView.setSelected(!baseViewHolder.itemView.isSelected());
                    messagingContextualActionModeBehavior.j(position, baseViewHolder, fileMessage);
                    return;
                }
                return;
            }
            case 1: {
                MessagingContextualActionModeBehavior messagingContextualActionModeBehavior = (MessagingContextualActionModeBehavior) owner;
                BaseViewHolder baseViewHolder = (BaseViewHolder) container;
                FileMessage fileMessage = (FileMessage) item;
                // Same condition and toggle as type 0, so tags 0 and 1 behave identically.
                if (messagingContextualActionModeBehavior.h && (fileMessage == null || ContextualActionBehavior.f(fileMessage))) {
                    baseViewHolder.itemView.setSelected(!baseViewHolder.itemView.isSelected());
                    messagingContextualActionModeBehavior.j(position, baseViewHolder, fileMessage);
                    return;
                }
                return;
            }
            default: {
                com.instabug.bug.invocation.invocationdialog.e adapter = (com.instabug.bug.invocation.invocationdialog.e) owner;
                ViewGroup viewGroup = (ViewGroup) container;
                View itemView = (View) item;
                int unused = com.instabug.bug.invocation.invocationdialog.e.c;
                adapter.getClass();
                ((AbsListView) viewGroup).performItemClick(itemView, position, adapter.getItemId(position));
                return;
            }
        }
    }
}
