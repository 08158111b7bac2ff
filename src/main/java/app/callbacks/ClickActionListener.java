/*
 * One click listener serves four different views, and the kind fixed at construction chooses among
 * them. The stored owner, argument and extra are cast to the types the chosen branch needs, and
 * the click is forwarded to that owner. Kinds 0 and 2 forward to a method on the owner, and any
 * value other than 0 to 2 goes to a ViewBuilderVisitor. Kind 1 asks the view holder for a text
 * resource and shows it as a toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.instabug.library.model.Attachment;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;
import com.evdedex.infra.model.Message;
import com.evdedex.lp_structured_content.data.model.elements.ActionableElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement;
import com.evdedex.lp_structured_content.ui.visitor.BaseViewBuilderVisitor;
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.List;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public ClickActionListener(Object owner, int kind, Object argument, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object argument = this.argument;
        Object owner = this.owner;
        // Casts happen only inside the chosen branch, so a kind paired with objects of the wrong
        // types fails with ClassCastException at click time, not when the listener is built.
        switch (kind) {
            case 0: {
                com.instabug.bug.view.a_2 attachmentOwner = (com.instabug.bug.view.a_2) owner;
                View attachmentView = (View) argument;
                Attachment attachment = (Attachment) extra;
                attachmentOwner.e.N0(attachmentView, attachment);
                return;
            }
            case 1: {
                AmsConsumerViewHolder holder = (AmsConsumerViewHolder) owner;
                Message message = (Message) argument;
                MessagingChatMessage.MessageType type = (MessagingChatMessage.MessageType) extra;
                int textRes = holder.y(message, type);
                // A result of -1 means nothing is shown. Any other value is passed to Toast as a
                // string resource id.
                if (textRes != -1) {
                    // Duration 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(holder.o.getContext(), textRes, 0).show();
                }
                return;
            }
            case 2:
                ((BaseViewBuilderVisitor) owner).h((List) argument, (ActionableElement) extra);
                return;
            default:
                ((ViewBuilderVisitor) owner).h((List) argument, (MapElement) extra);
                return;
        }
    }
}
