// Stand-in for the Airship SDK's AirshipChannel (com.urbanairship.channel), which no registry serves: only the
// members the app calls. No channel is ever registered with a server, so the id stays null; attributes are
// kept in memory.
package com.urbanairship.channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AirshipChannel {
    private String id;
    private final Map<String, Object> attributes = new ConcurrentHashMap<>();

    public String getId() {
        return id;
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor(attributes);
    }
}
