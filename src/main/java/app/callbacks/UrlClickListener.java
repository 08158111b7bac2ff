/*
 * Handles clicks on an agent URL message row. Kind picks how a click is treated, and both kinds go
 * through the ContextualActionBehavior held in the holder's o field.
 */
package app.callbacks;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentURLViewHolder;

public final class UrlClickListener implements View.OnClickListener {
    public final AmsAgentURLViewHolder holder;
    public final int kind;

    public UrlClickListener(AmsAgentURLViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AmsAgentURLViewHolder viewHolder = holder;
        switch (kind) {
            case 0: {
                int unused = AmsAgentURLViewHolder.D;
                // Kind 0 calls g() on o without a null check, so o must be set. When g() is false,
                // it hands the stored url and the holder's e to o.d.k1, and skips this if the url
                // is null.
                if (viewHolder.o.g()) {
                    viewHolder.q(viewHolder.o.d((int) viewHolder.d, viewHolder, null));
                } else {
                    String url = viewHolder.y;
                    if (url != null) {
                        viewHolder.o.d.k1(url, viewHolder.e);
                    }
                }
                return;
            }
            default: {
                int unused = AmsAgentURLViewHolder.D;
                ContextualActionBehavior contextualActionBehavior = viewHolder.o;
                // Other kinds return at once when o is null or g() is false.
                if (contextualActionBehavior == null || !contextualActionBehavior.g()) {
                    return;
                }
                viewHolder.q(contextualActionBehavior.d((int) viewHolder.d, viewHolder, null));
            }
        }
    }
}
