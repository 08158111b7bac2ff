// Stand-in for the Airship SDK's PushProviderBridge (com.urbanairship.push), which no registry serves: only
// the members the app calls. Tokens and pushes go to the in-memory PushManager of UAirship.shared().
package com.urbanairship.push;

import android.content.Context;

import com.urbanairship.UAirship;
import com.urbanairship.messagecenter.MessageCenter;

public abstract class PushProviderBridge {

    public static void requestRegistrationUpdate(Context context, Class<?> provider, String token) {
        UAirship.shared().getPushManager().onTokenChanged(token);
    }

    public static ProcessPushRequest processPush(Class<?> provider, PushMessage pushMessage) {
        return new ProcessPushRequest(pushMessage);
    }

    public static class ProcessPushRequest {
        private final PushMessage pushMessage;

        ProcessPushRequest(PushMessage pushMessage) {
            this.pushMessage = pushMessage;
        }

        public void executeSync(Context context) {
            // the SDK's message center is one of its components from take-off: it takes in every push
            MessageCenter.shared();
            UAirship.shared().getPushManager().onPushReceived(pushMessage);
        }
    }
}
