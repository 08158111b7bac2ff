/*
 * Declares an entry point installed in the singleton component. Hilt_VideoCallNotificationReceiver
 * casts that component to this type and calls inject with itself on its first onReceive.
 */
package com.meldalio.tworld.connect.kids_watch.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = VideoCallNotificationReceiver.class)
public interface VideoCallNotificationReceiver_GeneratedInjector {
    void inject(VideoCallNotificationReceiver videoCallNotificationReceiver);
}
