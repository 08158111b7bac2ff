/*
 * Handles notification tap broadcasts. It builds a payload from the intent extras and merges any
 * inline-reply results into it. Plain taps go to the shared NotificationHandler, and action-button
 * taps go to the campaign action whose title matches. The handler is fetched from SdkCore when the
 * receiver is constructed.
 */
package com.belmenia.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

public class NotificationTappedReceiver extends BroadcastReceiver {
    private NotificationHandler actionHandler;

    public NotificationTappedReceiver() {
        actionHandler = SdkCore.getComponents().getNotificationHandler();
    }

    NotificationPayload parseNotification(Intent intent) {
        return new NotificationPayload(intent.getExtras());
    }

    Bundle getResultsFromIntent(Intent intent) {
        return RemoteInput.getResultsFromIntent(intent);
    }

    /**
     * Payloads without a URL, or with an unknown campaign id, do nothing. Otherwise every campaign
     * action whose title equals the payload's action_title extra is handled, so duplicate titles
     * run more than once.
     */
    protected void handleAction(Context context, NotificationPayload payload) {
        if (payload.getUrl() == null) {
            return;
        }

        Campaigns campaigns = SdkCore.getComponents().getCampaigns();
        Campaign campaign = campaigns.campaigns.get(payload.getCampaignId());

        if (campaign != null) {
            for (Campaign.CampaignAction action: campaign.getActions()) {
                if (action.title.equals(payload.getData().getString("action_title"))) {
                    actionHandler.handleCustomAction(context, payload, action);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationPayload payload = parseNotification(intent);
        Bundle results = getResultsFromIntent(intent);

        if (results != null) {
            payload.addExtras(results);
        }

        // Broadcasts with any other action are ignored.
        if ("com.belmenia.sdk.NOTIFICATION_TAPPED".equals(intent.getAction())) {
            actionHandler.handleTap(context, payload);
        } else if ("com.belmenia.sdk.NOTIFICATION_ACTION_TAPPED".equals(intent.getAction())) {
            handleAction(context, payload);
        }
    }
}
