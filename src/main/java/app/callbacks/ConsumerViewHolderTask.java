/*
 * Runs deferred work for a consumer message view holder. Kind 0 calls A(0) on the holder, and any
 * other kind moves accessibility focus to the holder's view o.
 */
package app.callbacks;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;

public final class ConsumerViewHolderTask implements Runnable {
    public final int kind;
    public final AmsConsumerViewHolder holder;

    public ConsumerViewHolderTask(AmsConsumerViewHolder amsConsumerViewHolder, int i) {
        this.kind = i;
        this.holder = amsConsumerViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AmsConsumerViewHolder amsConsumerViewHolder = this.holder;
        switch (this.kind) {
            case 0:
                int ignored = AmsConsumerViewHolder.v;
                amsConsumerViewHolder.A(0);
                break;
            default:
                View view = amsConsumerViewHolder.o;
                // o can be null. In that case no event is sent and no action is performed.
                if (view != null) {
                    // The focused event is sent first. Then action 64 is requested on the same
                    // view with no arguments.
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    view.performAccessibilityAction(64, null);
                }
                break;
        }
    }
}
