package com.evdedex.messaging.model;

import org.json.JSONObject;

/**
 * A quarara (co-browse call) session's state, as its messages carry it, e.g.
 * {"sessionState":"CLOSED","dialogId":"d1","mode":"AUDIO_CALL","notificationKey":"ended_by_consumer"}.
 */
public class QuaraRaMetadata {

    public final String dialogId;

    public final String sessionState;

    private final String notificationKey;

    public QuaraRaMetadata(JSONObject json) {
        dialogId = json.optString("dialogId", null);
        sessionState = json.optString("sessionState", null);
        notificationKey = json.optString("notificationKey", null);
    }

    public String getAutomaticMessageKey() {
        return notificationKey;
    }
}
