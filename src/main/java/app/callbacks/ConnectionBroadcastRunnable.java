/*
 * Posts a boolean state as a local broadcast, tagged as an offline-hours, agent-typing or
 * connection change depending on switching_field. The value is fixed when the runnable is built,
 * not read when it runs. The application context comes from Infra.instance, which must be set
 * before run or the call throws.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;
import com.evdedex.messaging.EvdeDexEventsProxy;

public final class ConnectionBroadcastRunnable implements Runnable {
    public final int switching_field;

    public final EvdeDexEventsProxy proxy;
    public final boolean state;

    public ConnectionBroadcastRunnable(EvdeDexEventsProxy evdeDexEventsProxy, boolean z, int i) {
        this.switching_field = i;

        this.proxy = evdeDexEventsProxy;
        this.state = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0: {
                // The getClass call makes run throw at once if proxy.a is null.
                this.proxy.a.getClass();
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION");
                intent.putExtra("LP_IS_OFFLINE_HOURS_ON_INTENT_BOOLEAN_EXTRA", this.state);
                // LocalBroadcastManager stays inside this app's process, so only receivers
                // registered with it for this action see the intent, which is handed to its c
                // method.
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
            case 1: {
                this.proxy.a.getClass();
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_AGENT_TYPING_INTENT_ACTION");
                intent.putExtra("LP_AGENT_IS_TYPING_INTENT_BOOLEAN_EXTRA", this.state);
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
            default: {
                this.proxy.a.getClass();
                Context applicationContext = Infra.instance.getApplicationContext();
                // Any code other than 0 or 1 lands here, so an unexpected value is sent as a
                // connection change.
                Intent intent = new Intent("LP_ON_CONNECTION_CHANGED_INTENT_ACTION");
                intent.putExtra("LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA", this.state);
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
        }
    }
}
