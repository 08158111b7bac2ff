/*
 * Dagger MembersInjector for HSIMeshDetailViewModel. Its injectMembers body is empty, so it sets
 * no fields and never touches or null-checks the instance.
 */
package com.meldalio.tworld.hsi.devices.mesh_details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIMeshDetailViewModel_MembersInjector implements MembersInjector<HSIMeshDetailViewModel> {
  @Override
  public void injectMembers(HSIMeshDetailViewModel instance) {
  }
}
