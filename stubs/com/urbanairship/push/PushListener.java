// Stand-in for the Airship SDK's PushListener (com.urbanairship.push), which no registry serves.
package com.urbanairship.push;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
