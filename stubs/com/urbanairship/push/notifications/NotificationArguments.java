// Stand-in for the Airship SDK's NotificationArguments (com.urbanairship.push.notifications), which no
// registry serves: only the members the app calls.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArguments {
    private final PushMessage message;

    public NotificationArguments(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }
}
