/*
 * Dagger factory for AddACardViewModel. The graph calls its get() when the card view model is
 * requested.
 */
package com.valsaro.payment.ui.addacard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddACardViewModel_Factory implements Factory<AddACardViewModel> {

  @Override
  public AddACardViewModel get() {
    throw null;
  }
}
