/*
 * Click listener shared by two message view holder types. Kind 0 treats the holder as an
 * AmsAgentViewHolder and any other kind treats it as an AmsConsumerViewHolder. Both branches read
 * the holder's ContextualActionBehavior, and only when it is present and g() returns true do they
 * pass the result of d(...) to the holder's q method.
 */
package app.callbacks;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseMessageViewHolder;

public final class ContextualActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseMessageViewHolder holder;

    public ContextualActionClickListener(BaseMessageViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException when kind and holder type don't match, so
                // kind 0 must be paired with an agent holder.
                AmsAgentViewHolder agentHolder = (AmsAgentViewHolder) this.holder;
                int agentHolderValue = AmsAgentViewHolder.q;
                ContextualActionBehavior behavior = agentHolder.o;
                // A null behavior or a false g() makes the click do nothing.
                if (behavior != null && behavior.g()) {
                    agentHolder.q(behavior.d((int) agentHolder.d, agentHolder, null));
                }
                return;
            }
            default: {
                // Any kind other than 0 must be paired with a consumer holder, or this cast
                // throws.
                AmsConsumerViewHolder consumerHolder = (AmsConsumerViewHolder) this.holder;
                int consumerHolderValue = AmsConsumerViewHolder.v;
                ContextualActionBehavior behavior = consumerHolder.r;
                if (behavior != null && behavior.g()) {
                    consumerHolder.q(behavior.d((int) consumerHolder.d, consumerHolder, null));
                }
                return;
            }
        }
    }
}
