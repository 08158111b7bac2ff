/*
 * MembersInjector for HSIRenameAccessPointViewModel. Its injectMembers body is empty, so it leaves
 * the instance unchanged and does not reject null.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIRenameAccessPointViewModel_MembersInjector implements MembersInjector<HSIRenameAccessPointViewModel> {
  @Override
  public void injectMembers(HSIRenameAccessPointViewModel instance) {
  }
}
