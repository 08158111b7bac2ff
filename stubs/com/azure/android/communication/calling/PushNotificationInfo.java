// Stand-in for the calling SDK's incoming call push payload (com.azure.android.communication.calling), which no registry serves:
// it reads the call id, the caller's name and the video flag of the payload the app builds.
package com.azure.android.communication.calling;

import java.util.HashMap;
import java.util.Map;

public final class PushNotificationInfo {
    private final Map<String, String> payload;

    private PushNotificationInfo(Map<String, String> payload) {
        this.payload = new HashMap<>(payload);
    }

    public static PushNotificationInfo fromMap(Map<String, String> payload) {
        if (payload == null) {
            throw new CallingCommunicationException(CallingCommunicationErrors.RECEIVED_INVALID_PUSH_NOTIFICATION_PAYLOAD);
        }
        return new PushNotificationInfo(payload);
    }

    public String getCallId() {
        return payload.get("callId");
    }

    public String getFromDisplayName() {
        return payload.get("displayName");
    }

    public boolean isIncomingWithVideo() {
        return "true".equals(payload.get("videoCall"));
    }
}
