/*
 * Acts as Dagger's MembersInjector for PhoneLocationService; injectMembers has no statements, so
 * the service passed in is left as it came.
 */
package com.garnolia.backgroundengine;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PhoneLocationService_MembersInjector implements MembersInjector<PhoneLocationService> {
    @Override // dagger.MembersInjector
    public void injectMembers(PhoneLocationService instance) {
    }
}
