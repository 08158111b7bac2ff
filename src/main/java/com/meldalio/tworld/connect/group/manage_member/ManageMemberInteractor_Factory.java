/*
 * Exposes ManageMemberInteractor to Dagger through the Factory interface, and its empty scope and
 * qualifier markers record an unscoped, unqualified binding.
 */
package com.meldalio.tworld.connect.group.manage_member;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManageMemberInteractor_Factory implements Factory<ManageMemberInteractor> {
  @Override
  public ManageMemberInteractor get() {
    throw null;
  }
}
