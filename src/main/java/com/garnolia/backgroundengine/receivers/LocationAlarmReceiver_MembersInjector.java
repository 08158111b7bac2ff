/*
 * Acts as Dagger's MembersInjector for LocationAlarmReceiver; injectMembers has no statements, so
 * the receiver passed in is left unchanged.
 */
package com.garnolia.backgroundengine.receivers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LocationAlarmReceiver_MembersInjector implements MembersInjector<LocationAlarmReceiver> {
    @Override // dagger.MembersInjector
    public void injectMembers(LocationAlarmReceiver instance) {
    }
}
