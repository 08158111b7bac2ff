/*
 * Factory for HSIGatewayInfoViewModel that, besides the get() method required by Dagger's Factory
 * interface, offers a static newInstance builder for callers that already hold the four
 * dependencies.
 */
package com.meldalio.tworld.hsi.more.gateway_info;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder;
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager;
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIGatewayInfoViewModel_Factory implements Factory<HSIGatewayInfoViewModel> {
  @Override
  public final HSIGatewayInfoViewModel get() {
    throw null;
  }

  /**
   * Builds a new view model on each call by passing the analytics helper, router data holder,
   * illustrations utility and router manager to the constructor in that order; it caches nothing
   * and checks no argument itself.
   */
  public static HSIGatewayInfoViewModel newInstance(HSIAnalyticsHelper hsiAnalyticsHelper,
      HSIUserRouterDataHolder hsiUserRouterHolder,
      RouterIllustrationsUtility illustrationUtility,
      IRouterCommunicationManager routerManager) {
    return new HSIGatewayInfoViewModel(hsiAnalyticsHelper, hsiUserRouterHolder, illustrationUtility, routerManager);
  }
}
