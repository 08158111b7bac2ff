/*
 * Announces that a conversation has started or been resolved. It builds an Intent with a fixed
 * action, attaches the LPConversationData as a parcelable extra, and hands the intent to
 * LocalBroadcastManager for the application context. Kind 0 uses the started action, and every
 * other kind uses the resolved action.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.infra.Infra;
import com.evdedex.messaging.EvdeDexEventsProxy;

public final class ConversationBroadcaster implements Runnable {
    public final int kind;
    public final LPConversationData data;
    public final EvdeDexEventsProxy proxy;

    public ConversationBroadcaster(EvdeDexEventsProxy evdeDexEventsProxy, LPConversationData lPConversationData, int i) {
        this.kind = i;
        this.proxy = evdeDexEventsProxy;
        this.data = lPConversationData;
    }

    @Override
    public final void run() {
        int i = this.kind;
        LPConversationData lPConversationData = this.data;
        EvdeDexEventsProxy evdeDexEventsProxy = this.proxy;
        switch (i) {
            case 0:
                // Dereferences the proxy's a field, so a null value fails here before any intent
                // is built.
                evdeDexEventsProxy.a.getClass();
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_CONVERSATION_STARTED_INTENT_ACTION");
                // Both branches use the same extra key, so a receiver reads the conversation data
                // the same way from either broadcast.
                intent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", lPConversationData);
                // Asking the Infra context again for its application context means the manager is
                // always obtained for the app-wide context.
                LocalBroadcastManager.a(applicationContext.getApplicationContext()).c(intent);
                return;
            default:
                evdeDexEventsProxy.a.getClass();
                CloseReason closeReason = lPConversationData.c;
                Context applicationContext2 = Infra.instance.getApplicationContext();
                Intent intent2 = new Intent("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION");
                intent2.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", lPConversationData);
                LocalBroadcastManager.a(applicationContext2.getApplicationContext()).c(intent2);
                return;
        }
    }
}
