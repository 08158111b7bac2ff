// Stand-in for the Airship SDK's MessageCenter (com.urbanairship.messagecenter), which no registry serves:
// only the members the app calls. Its inbox lives in memory on this device and takes in every push that
// carries a message center id (_uamid), with the push's title (else its alert) and its data as extras.
package com.urbanairship.messagecenter;

import android.os.Bundle;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessageCenter {
    static final String MESSAGE_ID_KEY = "_uamid";

    private static volatile MessageCenter shared;

    private final Inbox inbox = new Inbox();

    private MessageCenter() {
        UAirship.shared().getPushManager().addPushListener((message, notificationPosted) -> onPush(message));
    }

    public static MessageCenter shared() {
        if (shared == null) {
            synchronized (MessageCenter.class) {
                if (shared == null) {
                    shared = new MessageCenter();
                }
            }
        }
        return shared;
    }

    public Inbox getInbox() {
        return inbox;
    }

    private void onPush(PushMessage push) {
        String messageId = push.getExtra(MESSAGE_ID_KEY);
        if (messageId == null || messageId.isEmpty()) {
            return;
        }
        Bundle bundle = push.getPushBundle();
        Map<String, String> extras = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null) {
                extras.put(key, value);
            }
        }
        String title = push.getTitle() != null ? push.getTitle() : push.getAlert();
        inbox.add(new Message(messageId, title, System.currentTimeMillis(), extras));
    }
}
