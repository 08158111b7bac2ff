/*
 * Click listener for a URL message view holder; it ignores the clicked view. Both types first ask
 * r.g(), and when that is true they pass r.d((int) d, holder, null) to the holder's q. Only type 0
 * has a fallback, which calls r.d.k1(G, e) when G is non-null.
 */
package app.callbacks;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerURLViewHolder;

public final class UrlViewHolderClickListener implements View.OnClickListener {
    public final int type;
    public final AmsConsumerURLViewHolder holder;

    public UrlViewHolderClickListener(AmsConsumerURLViewHolder amsConsumerURLViewHolder, int i) {
        this.type = i;
        this.holder = amsConsumerURLViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AmsConsumerURLViewHolder viewHolder = this.holder;
                int i = AmsConsumerURLViewHolder.L;
                if (viewHolder.r.g()) {
                    viewHolder.q(viewHolder.r.d((int) viewHolder.d, viewHolder, null));
                } else {
                    String str = viewHolder.G;
                    if (str != null) {
                        // Here d is a field of r, not the method d called in the other branch.
                        viewHolder.r.d.k1(str, viewHolder.e);
                    }
                }
                return;
            default:
                AmsConsumerURLViewHolder viewHolder2 = this.holder;
                int i2 = AmsConsumerURLViewHolder.L;
                ContextualActionBehavior contextualActionBehavior = viewHolder2.r;
                // This branch checks r for null and does nothing when r is null or g() is false.
                if (contextualActionBehavior != null && contextualActionBehavior.g()) {
                    viewHolder2.q(contextualActionBehavior.d((int) viewHolder2.d, viewHolder2, null));
                }
                return;
        }
    }
}
