// Stand-in for the Airship SDK's InboxListener (com.urbanairship.messagecenter), which no registry serves.
package com.urbanairship.messagecenter;

public interface InboxListener {
    void onInboxUpdated();
}
