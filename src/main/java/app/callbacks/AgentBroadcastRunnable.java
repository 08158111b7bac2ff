/*
 * Broadcasts agent data to receivers in the same process through LocalBroadcastManager, with the
 * intent action picked by kind. Kind 0 announces changed agent details, and any other value
 * announces a tap on the agent avatar. Both branches put the same AgentData under the same extra
 * key and send it through the application context taken from Infra.instance.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;
import com.evdedex.messaging.EvdeDexEventsProxy;
import com.evdedex.messaging.model.AgentData;

public final class AgentBroadcastRunnable implements Runnable {
    public final int kind;
    public final AgentData agentData;
    public final EvdeDexEventsProxy proxy;

    public AgentBroadcastRunnable(EvdeDexEventsProxy evdeDexEventsProxy, AgentData agentData, int i) {
        this.kind = i;
        this.proxy = evdeDexEventsProxy;
        this.agentData = agentData;
    }

    @Override
    public final void run() {
        int i = this.kind;
        AgentData agentData = this.agentData;
        EvdeDexEventsProxy evdeDexEventsProxy = this.proxy;
        switch (i) {
            case 0:
                // getClass() serves as a null check on the proxy's field, throwing before any
                // intent is built if it is null.
                evdeDexEventsProxy.a.getClass();
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION");
                intent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", agentData);
                LocalBroadcastManager.a(applicationContext.getApplicationContext()).c(intent);
                return;
            default:
                evdeDexEventsProxy.a.getClass();
                Context applicationContext2 = Infra.instance.getApplicationContext();
                // Apart from this action string, this branch is identical to kind 0, so receivers
                // tell the two events apart only by action.
                Intent intent2 = new Intent("LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION");
                intent2.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", agentData);
                LocalBroadcastManager.a(applicationContext2.getApplicationContext()).c(intent2);
                return;
        }
    }
}
