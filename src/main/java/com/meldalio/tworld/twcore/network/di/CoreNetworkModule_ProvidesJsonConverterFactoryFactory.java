/*
 * Dagger factory type exposing CoreNetworkModule's JSON converter as the general Retrofit
 * Converter.Factory type, with no scope or qualifier in its metadata.
 */
package com.meldalio.tworld.twcore.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreNetworkModule_ProvidesJsonConverterFactoryFactory implements Factory<Converter.Factory> {
  @Override
  public Converter.Factory get() {
    throw null;
  }
}
