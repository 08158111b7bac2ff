/*
 * Dagger Factory for AddALineCardShimmer, a type it builds without any dependencies.
 */
package com.valsaro.feature.commerce.ui.addalinecard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddALineCardShimmer_Factory implements Factory<AddALineCardShimmer> {
  @Override
  public AddALineCardShimmer get() {
    // Builds a fresh instance with the no-argument constructor on every call; nothing is cached
    // here.
    return new AddALineCardShimmer();
  }

  public static final class InstanceHolder {
  }
}
