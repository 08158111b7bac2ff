// Stand-in for the Airship SDK's Contact (com.urbanairship.contacts), which no registry serves: only the
// members the app calls. It keeps the named user id in memory and talks to no server.
package com.urbanairship.contacts;

public class Contact {
    private String namedUserId;

    public void identify(String externalId) {
        namedUserId = externalId;
    }

    public String getNamedUserId() {
        return namedUserId;
    }
}
