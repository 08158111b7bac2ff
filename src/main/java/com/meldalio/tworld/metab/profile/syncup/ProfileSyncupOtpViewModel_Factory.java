/*
 * Dagger factory meant to hand out ProfileSyncupOtpViewModel objects through Factory; the empty
 * metadata annotations mark the binding unqualified and unscoped.
 */
package com.meldalio.tworld.metab.profile.syncup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileSyncupOtpViewModel_Factory implements Factory<ProfileSyncupOtpViewModel> {
    @Override
    public final ProfileSyncupOtpViewModel get() {
        throw null;
    }
}
