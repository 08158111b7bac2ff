// Stand-in for the Airship SDK's AirshipChannel (com.urbanairship.channel), which no registry serves: only the
// members the app calls. No channel is ever registered with a server, so the id stays null.
package com.urbanairship.channel;

public class AirshipChannel {
    private String id;

    public String getId() {
        return id;
    }
}
