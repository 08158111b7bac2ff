// Stand-in for the Airship SDK's PushTokenListener (com.urbanairship.push), which no registry serves.
package com.urbanairship.push;

public interface PushTokenListener {
    void onPushTokenUpdated(String token);
}
