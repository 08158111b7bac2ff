// Stand-in for the push SDK's component holder (com.belmenia.sdk), which no registry serves: only
// the members the app's push classes call.
package com.belmenia.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Components {

    private final Map<String, Message> messages = new ConcurrentHashMap<>();
    private final Campaigns campaigns = new Campaigns();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private NotificationHandler notificationHandler = new NotificationHandler();

    public NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    public void setNotificationHandler(NotificationHandler notificationHandler) {
        this.notificationHandler = notificationHandler;
    }

    public Campaigns getCampaigns() {
        return campaigns;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void cacheMessage(Message message) {
        if (message != null && message.getId() != null) {
            messages.put(message.getId(), message);
        }
    }

    public Message getMessage(String messageId) {
        return messageId == null ? null : messages.get(messageId);
    }

    public String getAuthUser() {
        return TokenManager.getInstance().getToken();
    }
}
