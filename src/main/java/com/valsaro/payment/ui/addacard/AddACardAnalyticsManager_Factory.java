/*
 * Dagger factory for AddACardAnalyticsManager. The graph requests the card-screen analytics
 * manager through this class's get().
 */
package com.valsaro.payment.ui.addacard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddACardAnalyticsManager_Factory implements Factory<AddACardAnalyticsManager> {

  @Override
  public AddACardAnalyticsManager get() {
    throw null;
  }
}
