/*
 * Dagger factory meant to hand out NotificationDetailsViewModel objects through Factory; the empty
 * qualifier and scope metadata leave the binding unqualified and unscoped.
 */
package com.meldalio.tworld.metab.notificationsettings.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationDetailsViewModel_Factory implements Factory<NotificationDetailsViewModel> {
    @Override
    public final NotificationDetailsViewModel get() {
        throw null;
    }
}
