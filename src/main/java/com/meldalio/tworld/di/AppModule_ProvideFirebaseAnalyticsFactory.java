package com.meldalio.tworld.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for FirebaseAnalytics, unscoped per the empty ScopeMetadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  @Override
  public final FirebaseAnalytics get() {
    throw null;
  }

}
