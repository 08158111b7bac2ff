/*
 * Dagger Factory typed to TmoAdobeSdkProvider with no module instance or provider fields; every
 * get() call throws NullPointerException, because that is what throw null does.
 */
package com.meldalio.tworld.analytics.di;

import com.valsaro.fusionadobeprovider.TmoAdobeSdkProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobeModule_ProvideAdobeSdkProviderFactory implements Factory<TmoAdobeSdkProvider> {
  @Override
  public final TmoAdobeSdkProvider get() {
    throw null;
  }
}
