/*
 * Acts as Dagger's MembersInjector for BackgroundServiceDataProvider; injectMembers has no
 * statements, so the instance passed in comes back with no fields set.
 */
package com.garnolia.backgroundengine;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BackgroundServiceDataProvider_MembersInjector implements MembersInjector<BackgroundServiceDataProvider> {
    @Override // dagger.MembersInjector
    public void injectMembers(BackgroundServiceDataProvider instance) {
    }
}
