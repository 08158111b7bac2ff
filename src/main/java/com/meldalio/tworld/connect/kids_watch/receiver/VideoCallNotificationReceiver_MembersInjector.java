/*
 * Implements Dagger's MembersInjector for VideoCallNotificationReceiver. injectMembers has an
 * empty body, so calling it leaves the receiver as it was.
 */
package com.meldalio.tworld.connect.kids_watch.receiver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VideoCallNotificationReceiver_MembersInjector implements MembersInjector<VideoCallNotificationReceiver> {

    @Override
    public void injectMembers(VideoCallNotificationReceiver videoCallNotificationReceiver) {
    }
}
