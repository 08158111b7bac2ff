/*
 * Dagger Factory for HSIUnsupportedAskeyGatewayViewModel: besides the get() of the Factory
 * contract, it offers a static way to build the view model from one analytics helper.
 */
package com.meldalio.tworld.hsi.askey;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HSIUnsupportedAskeyGatewayViewModel_Factory implements Factory<HSIUnsupportedAskeyGatewayViewModel> {

  /**
   * Builds a new view model each call by handing the given helper straight to the constructor; it
   * touches no factory state, since the class has no fields.
   */
  public static HSIUnsupportedAskeyGatewayViewModel newInstance(
      HSIAnalyticsHelper analyticsHelper) {
    return new HSIUnsupportedAskeyGatewayViewModel(analyticsHelper);
  }

  @Override
  public HSIUnsupportedAskeyGatewayViewModel get() {
    throw null;
  }
}
