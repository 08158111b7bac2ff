// Stand-in for the Airship SDK's UAirship (com.urbanairship), which no registry serves: only the
// members the app calls. It keeps the push settings in memory and talks to no server.
package com.urbanairship;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

import java.util.Locale;

public class UAirship {
    private static final UAirship SHARED = new UAirship();

    private final PushManager pushManager = new PushManager();
    private final Contact contact = new Contact();
    private final AirshipChannel channel = new AirshipChannel();
    private final Analytics analytics = new Analytics();
    private volatile Locale localeOverride;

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

    public Analytics getAnalytics() {
        return analytics;
    }

    public void setLocaleOverride(Locale locale) {
        localeOverride = locale;
    }

    public Locale getLocale() {
        Locale locale = localeOverride;
        return locale != null ? locale : Locale.getDefault();
    }
}
