// Stand-in for the push SDK's notification handler (com.belmenia.sdk), which no registry serves. A
// received notification is kept; a tap on one that names a message opens MessageActivity.
package com.belmenia.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationHandler {

    private final List<NotificationPayload> received = Collections.synchronizedList(new ArrayList<NotificationPayload>());

    public void handleNotification(Context context, String from, Bundle data) {
        received.add(new NotificationPayload(data));
    }

    public List<NotificationPayload> getReceived() {
        return received;
    }

    public void handleTap(Context context, NotificationPayload payload) {
        String messageId = payload.getMessageId();
        if (messageId != null) {
            Intent intent = MessageActivity.createIntentFromId(context, new Bundle(), messageId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void handleCustomAction(Context context, NotificationPayload payload, Campaign.CampaignAction action) {
        if (action.url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(action.url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
