// Stand-in for the Airship SDK's Contact (com.urbanairship.contacts), which no registry serves: only the
// members the app calls. It keeps the named user id and attributes in memory and talks to no server.
package com.urbanairship.contacts;

import com.urbanairship.channel.AttributeEditor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Contact {
    private String namedUserId;
    private final Map<String, Object> attributes = new ConcurrentHashMap<>();

    public void identify(String externalId) {
        namedUserId = externalId;
    }

    public String getNamedUserId() {
        return namedUserId;
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor(attributes);
    }
}
