/*
 * Dagger factory meant to hand out UserProfileViewModel objects via Factory; its metadata
 * annotations name no qualifier and no scope.
 */
package com.meldalio.tworld.metab.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
    @Override
    public final UserProfileViewModel get() {
        throw null;
    }
}
