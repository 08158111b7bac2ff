// Stand-in for the Airship SDK's message center Inbox (com.urbanairship.messagecenter), which no registry
// serves: only the members the app calls. Messages are kept in memory on this device; they arrive with
// pushes that carry a message center id (_uamid), and a fetch answers from what is held.
package com.urbanairship.messagecenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Inbox {
    private final Map<String, Message> messages = new ConcurrentHashMap<>();
    private final List<InboxListener> listeners = new CopyOnWriteArrayList<>();

    public interface FetchMessagesCallback {
        void onFinished(boolean success);
    }

    public void addListener(InboxListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InboxListener listener) {
        listeners.remove(listener);
    }

    public void fetchMessages(FetchMessagesCallback callback) {
        if (callback != null) {
            callback.onFinished(true);
        }
    }

    /**
     * The messages not deleted, newest first.
     */
    public List<Message> getMessages() {
        List<Message> result = new ArrayList<>();
        for (Message message : messages.values()) {
            if (!message.deleted) {
                result.add(message);
            }
        }
        result.sort(Comparator.comparingLong(Message::getSentDateMS).reversed()
                .thenComparing(Message::getMessageId));
        return result;
    }

    public int getUnreadCount() {
        int count = 0;
        for (Message message : getMessages()) {
            if (!message.isRead()) {
                count++;
            }
        }
        return count;
    }

    public void markMessagesRead(Set<String> messageIds) {
        boolean changed = false;
        for (String id : messageIds) {
            Message message = messages.get(id);
            if (message != null && message.unread) {
                message.unread = false;
                changed = true;
            }
        }
        if (changed) {
            notifyListeners();
        }
    }

    public void deleteMessages(Set<String> messageIds) {
        boolean changed = false;
        for (String id : messageIds) {
            Message message = messages.get(id);
            if (message != null && !message.deleted) {
                message.deleted = true;
                changed = true;
            }
        }
        if (changed) {
            notifyListeners();
        }
    }

    void add(Message message) {
        Message held = messages.putIfAbsent(message.getMessageId(), message);
        if (held == null) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (InboxListener listener : listeners) {
            listener.onInboxUpdated();
        }
    }
}
