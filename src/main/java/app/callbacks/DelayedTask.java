/*
 * Sends one of eight fixed intent actions through LocalBroadcastManager, picked by eventType. Each
 * run gets the application context from Infra.instance, builds an Intent that carries only an
 * action string, and passes it to the manager's c method. Because nothing else goes into the
 * intent, receivers can tell events apart only by action.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;
import com.evdedex.messaging.EvdeDexEventsProxy;

public final class DelayedTask implements Runnable {
    public final int eventType;
    public final EvdeDexEventsProxy proxy;

    public DelayedTask(EvdeDexEventsProxy evdeDexEventsProxy, int eventType) {
        this.eventType = eventType;
        this.proxy = evdeDexEventsProxy;
    }

    @Override
    public final void run() {
        int eventType = this.eventType;
        // Codes 0 to 6 map in order to: unauthenticated user expired, CSAT skipped, conversation
        // fragment closed, token expired, CSAT dismissed, conversation marked as normal,
        // conversation marked as urgent. Each case builds its own context and intent locally, so
        // runs share no state.
        switch (eventType) {
            case 0: {
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_UNAUTHENTICATED_USER_EXPIRED_INTENT_ACTION");
                // The manager is fetched again from the application context on every run, not kept
                // in a field, so this task holds no reference to it between runs.
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
            case 1: {
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_CSAT_SKIPPED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
            case 2: {
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_CONVERSATION_FRAGMENT_CLOSED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
            case 3: {
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_TOKEN_EXPIRED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
            case 4: {
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_CSAT_DISMISSED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
            case 5: {
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION");
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
            case 6: {
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION");
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
            // Catches 7 and every unlisted value, negatives included. An unexpected eventType
            // therefore still sends the CSAT launched broadcast instead of doing nothing.
            default: {
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_CSAT_LAUNCHED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
        }
    }
}
