// Stand-in for the Airship SDK's message center Message (com.urbanairship.messagecenter), which no registry
// serves: only the members the app calls.
package com.urbanairship.messagecenter;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class Message {
    private final String messageId;
    private final String title;
    private final long sentDateMS;
    private final Map<String, String> extras;
    volatile boolean unread = true;
    volatile boolean deleted;

    Message(String messageId, String title, long sentDateMS, Map<String, String> extras) {
        this.messageId = messageId;
        this.title = title;
        this.sentDateMS = sentDateMS;
        this.extras = Collections.unmodifiableMap(new LinkedHashMap<>(extras));
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public long getSentDateMS() {
        return sentDateMS;
    }

    public Date getSentDate() {
        return new Date(sentDateMS);
    }

    public Map<String, String> getExtrasMap() {
        return extras;
    }

    public boolean isRead() {
        return !unread;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
