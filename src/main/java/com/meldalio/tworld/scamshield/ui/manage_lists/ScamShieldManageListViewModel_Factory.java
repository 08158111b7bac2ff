/*
 * Implements Dagger's Factory interface for ScamShieldManageListViewModel, so component code can
 * request that view model by calling get() on this class.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldManageListViewModel_Factory implements Factory<ScamShieldManageListViewModel> {
  @Override
  public ScamShieldManageListViewModel get() {
    throw null;
  }
}
