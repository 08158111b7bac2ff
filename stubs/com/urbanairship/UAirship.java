// Stand-in for the Airship SDK's UAirship (com.urbanairship), which no registry serves: only the
// members the app calls. It keeps the push settings in memory and talks to no server.
package com.urbanairship;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static final UAirship SHARED = new UAirship();

    private final PushManager pushManager = new PushManager();
    private final Contact contact = new Contact();
    private final AirshipChannel channel = new AirshipChannel();

    public static UAirship shared() {
        return SHARED;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public Contact getContact() {
        return contact;
    }

    public AirshipChannel getChannel() {
        return channel;
    }
}
