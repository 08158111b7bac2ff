/*
 * Declares the Dagger Factory type for NotificationInteractor; it has no fields or constructor
 * arguments, so it holds no dependencies.
 */
package com.meldalio.tworld.dashboard.notification.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationInteractor_Factory implements Factory<NotificationInteractor> {
    @Override
    public final NotificationInteractor get() {
        throw null;
    }
}
