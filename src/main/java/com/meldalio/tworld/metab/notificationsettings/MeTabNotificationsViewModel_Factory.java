/*
 * Dagger factory meant to hand out MeTabNotificationsViewModel objects through Factory; the bare
 * QualifierMetadata and ScopeMetadata annotations mean the binding carries no qualifier and no
 * scope.
 */
package com.meldalio.tworld.metab.notificationsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MeTabNotificationsViewModel_Factory implements Factory<MeTabNotificationsViewModel> {
    @Override
    public final MeTabNotificationsViewModel get() {
        throw null;
    }
}
