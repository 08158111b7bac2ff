/*
 * Supplies PhoneLocationOnboardingPermissionsViewModel through Dagger's Factory interface, whose
 * get() is the one method a dependency graph calls to ask for an instance.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata mark this binding as unscoped and unqualified, so no
 * annotation restricts where it applies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneLocationOnboardingPermissionsViewModel_Factory implements Factory<PhoneLocationOnboardingPermissionsViewModel> {
  @Override
  public PhoneLocationOnboardingPermissionsViewModel get() {
    throw null;
  }
}
