/*
 * Exposes CreateGroupViewModel through Dagger's Factory interface, and its empty scope and
 * qualifier markers record an unscoped, unqualified binding.
 */
package com.meldalio.tworld.connect.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateGroupViewModel_Factory implements Factory<CreateGroupViewModel> {
  @Override
  public CreateGroupViewModel get() {
    throw null;
  }
}
