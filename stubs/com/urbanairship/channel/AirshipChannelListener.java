// Stand-in for the Airship SDK's AirshipChannelListener (com.urbanairship.channel), which no registry serves.
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelCreated(String channelId);
}
