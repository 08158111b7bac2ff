// Stand-in for the push SDK's notification payload (com.belmenia.sdk), which no registry serves:
// reads the notification's extras.
package com.belmenia.sdk;

import android.os.Bundle;

public class NotificationPayload {

    private final Bundle data;

    public NotificationPayload(Bundle extras) {
        data = extras == null ? new Bundle() : new Bundle(extras);
    }

    public Bundle getData() {
        return data;
    }

    public String getUrl() {
        return data.getString("url");
    }

    public String getCampaignId() {
        return data.getString("campaign_id");
    }

    public String getMessageId() {
        return data.getString("message_id");
    }

    public void addExtras(Bundle extras) {
        data.putAll(extras);
    }
}
