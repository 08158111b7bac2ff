/*
 * Dagger Factory for AddALineCard, which needs no injected dependencies.
 */
package com.valsaro.feature.commerce.ui.addalinecard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddALineCard_Factory implements Factory<AddALineCard> {
  @Override
  public AddALineCard get() {
    // Each get() returns a new AddALineCard, so two callers never share an instance through this
    // factory.
    return new AddALineCard();
  }

  public static final class InstanceHolder {
  }
}
