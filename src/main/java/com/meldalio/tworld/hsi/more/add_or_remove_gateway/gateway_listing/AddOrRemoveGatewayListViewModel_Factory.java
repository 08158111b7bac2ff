/*
 * Dagger factory for AddOrRemoveGatewayListViewModel, marked as generated with qualifier and scope
 * metadata; Dagger requests the view model by calling its get method.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddOrRemoveGatewayListViewModel_Factory implements Factory<AddOrRemoveGatewayListViewModel> {
  @Override
  public AddOrRemoveGatewayListViewModel get() {
    throw null;
  }
}
