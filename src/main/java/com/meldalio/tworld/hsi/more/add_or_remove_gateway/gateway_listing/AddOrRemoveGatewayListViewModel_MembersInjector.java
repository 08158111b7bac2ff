/*
 * Dagger members injector for AddOrRemoveGatewayListViewModel; its injectMembers body is empty, so
 * the instance gets no field or method injection.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AddOrRemoveGatewayListViewModel_MembersInjector implements MembersInjector<AddOrRemoveGatewayListViewModel> {
  @Override
  public void injectMembers(AddOrRemoveGatewayListViewModel instance) {
  }
}
